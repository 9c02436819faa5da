/*
 * Mutable record of a channel login result; isValid requires both the HY user id and the channel
 * user id.
 */
package com.hy.gametools.utils;

import android.text.TextUtils;

/**
 * 渠道登录得到的用户，userId 为 HY 服务器返回的用户 id
 */
public class HY_UserInfoVo {
	/**
	 * Static, so setUserId on any instance changes getUserId and isValid for every instance, and a
	 * later login overwrites an earlier one.
	 */
	public static String userId;
	private String HYuid;
	private String channelUserId;
	private String channelUserName;
	private String token;
	private String errorMessage;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		HY_UserInfoVo.userId = userId;
	}

	public String getHYuid() {
		return HYuid;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public void setChannelUserName(String channelUserName) {
		this.channelUserName = channelUserName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/** HY 用户 id 与渠道用户 id 都有时有效 */
	public boolean isValid() {
		// TextUtils.isEmpty treats null and "" alike, so either value missing makes the record
		// invalid.
		return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelUserId);
	}

	@Override
	public String toString() {
		// Leaves out token and errorMessage.
		return "HY_UserInfoVo [userId=" + userId + ", HYuid=" + HYuid + ", channelUserId=" + channelUserId
				+ ", channelUserName=" + channelUserName + "]";
	}
}
