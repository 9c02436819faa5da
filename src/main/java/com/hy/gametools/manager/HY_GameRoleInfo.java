/*
 * Role data a game reports. roleName, roleLevel and zoneName live in each instance, while the id
 * setters write fields shared by the class.
 */
package com.hy.gametools.manager;

/**
 * 游戏角色信息；roleId 与 zoneId 为静态，QQ 会员请求直接读取
 */
public class HY_GameRoleInfo {
    /**
     * Shared by all instances: setting it through one object changes getRoleId on every other, and
     * the last write wins.
     */
    public static String roleId;
    public static String zoneId;
    private String roleName;
    private String roleLevel;
    private String zoneName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        // Written through the class name because the parameter has the same name as the field.
        HY_GameRoleInfo.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        HY_GameRoleInfo.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
