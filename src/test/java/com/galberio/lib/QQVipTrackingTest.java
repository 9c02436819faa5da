package com.galberio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;

import com.hy.game.reyun.HY_ReYunTrack;
import com.hy.gametool.other.HY_HttpCallback;
import com.hy.gametool.other.HY_QQHttp;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.utils.HY_SimResolve;
import com.mironia.net.ZalleRen_HttpUtils;
import com.mironia.utils.HY_Utils;
import com.mironia.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QQVipTrackingTest extends SdkTestCase {
    private final List<String> results = new ArrayList<>();

    private void askForQQVipLink() {
        new HY_QQHttp().startWork(activity, "", new HY_HttpCallback() {
            @Override
            public void onSuccess(String data) {
                results.add(data);
            }

            @Override
            public void onFailed(String code, String msg) {
                results.add(code + msg);
            }
        });
        await(() -> !results.isEmpty());
    }

    @Test
    public void qqVipLinkComesFromServer() {
        HY_Utils.storageData(activity, "loginType", "1");
        HY_Utils.storageData(activity, "open_id", "oid7");
        HY_Utils.storageData(activity, "open_key", "okey");
        HY_Utils.storageData(activity, "pay_token", "pt");
        HY_GameRoleInfo role = new HY_GameRoleInfo();
        role.setRoleId("r1");
        role.setZoneId("z1");
        askForQQVipLink();
        assertEquals("https://sdk.hygame.example/qqvip/page?openid=oid7&roleid=r1", results.get(0));
    }

    @Test
    public void qqVipLinkNeedsLoginTypeOne() {
        HY_Utils.storageData(activity, "loginType", "2");
        askForQQVipLink();
        assertEquals("1登录类型为空", results.get(0));
    }

    @Test
    public void initApplicationStartsTrackingOnlyWithTrackAppId() throws Exception {
        HY_ReYunTrack.isReYun = false;
        manager.initApplication(activity.getApplication());
        assertNull(HY_ReYunTrack.getReyunPayExt("u1"));
        HY_ReYunTrack.setReyunLogin();
        assertTrue(ShadowLog.getLogsForTag("TrackingIO").isEmpty());

        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("TRACK_APPID", "manifest-key");
        HY_Utils.storageData(activity, "TRACK_APPID", "stored-key");
        manager.initApplication(activity.getApplication());
        assertTrue(logged("TrackingIO", "init stored-key rocket"));
        JSONObject ext = HY_ReYunTrack.getReyunPayExt("u1");
        assertEquals("stored-key", ext.getString("appkey"));
        assertEquals("rocket", ext.getString("ry_channel"));
        assertEquals(HY_SimResolve.macAddress, ext.getString("ry_mac"));
        HY_ReYunTrack.isReYun = false;
    }

    @Test
    public void commonRequestLeavesOutBlankIds() {
        HY_SimResolve.deviceId = "";
        Map<String, String> request = ZalleRen_HttpUtils.getHYHttpRequest(activity);
        assertFalse(request.containsKey("device"));
        assertFalse(request.containsKey("dtuid"));
        assertEquals("1.0", request.get("appversion"));
        assertEquals("rocket", request.get("channel_id"));
    }

    @Test
    public void storedSettingsSkipBlanksAndLkeyBecomesCookie() {
        SharedPreferencesUtils.setValueByKey(activity, "name", "");
        assertNull(SharedPreferencesUtils.getValueByKey(activity, "name"));
        SharedPreferencesUtils.setValueByKey(activity, "name", "v1");
        SharedPreferencesUtils.setValueByKey(activity, "name", (String) null);
        assertEquals("v1", SharedPreferencesUtils.getValueByKey(activity, "name"));
        SharedPreferencesUtils.cleanValueByKey(activity, "name");
        assertEquals("", SharedPreferencesUtils.getValueByKey(activity, "name"));
        SharedPreferencesUtils.setValueByKey(activity, "LKEY", "lk9");
        assertEquals("lk9", CookieManager.getInstance().getCookie("lkey"));
    }
}
