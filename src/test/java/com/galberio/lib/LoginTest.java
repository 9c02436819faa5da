/*
 * Robolectric tests of login, signing and logout through rocketAndroid_MethodManager, with
 * StandInServer answering requests. Each callback records code plus message as one string, so in
 * "1网络异常,请稍后再试" the leading 1 is the code. Tests that stop the server restart it in finally so
 * later tests find it running.
 */
package com.galberio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galratro.core.UnionSDK;
import com.galratro.core.common.bean.SdkInfo;
import com.galratro.core.usercenter.UserManager;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserListener;
import com.zalleren.rocketAndroid_MethodManager;

import org.junit.Test;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class LoginTest extends SdkTestCase {
    private final List<String> failures = new ArrayList<>();

    /**
     * Records a success as "success", so an unexpected success shows up as a mismatching first
     * entry.
     */
    private final HY_LoginCallBack recordFailures = new HY_LoginCallBack() {
        @Override
        public void onLoginSuccess(HY_User user) {
            failures.add("success");
        }

        @Override
        public void onLoginFailed(int code, String msg) {
            failures.add(code + msg);
        }
    };

    @Test
    public void doLoginHandsTheGameTheServersUser() {
        HY_User user = login();
        String token = UserManager.getInstance().getUserInfo().getAccess_token();
        // userId comes from the HY server with prefix hy, channelUserId is the union user id,
        // channelUserName is "rk" plus that id, and token is the URL-encoded access token.
        assertTrue(user.getUserId().startsWith("hy"));
        assertEquals(UserManager.getInstance().getUserInfo().getUnion_user_id(), user.getChannelUserId());
        assertEquals("rk" + user.getChannelUserId(), user.getChannelUserName());
        assertEquals(URLEncoder.encode(token), user.getToken());
    }

    @Test
    public void hyLoginWithoutChannelUserIsRefused() throws Exception {
        // Clears the singleton through reflection so getInstance builds a manager with no channel
        // user or token.
        setField(manager, "instance", null);
        rocketAndroid_MethodManager fresh = rocketAndroid_MethodManager.getInstance();
        setField(fresh, "mLoginCallBack", recordFailures);
        // With nobody logged in, the HY step must refuse with code 1 and a message naming an empty
        // channel user or token.
        fresh.onGotTokenInfo(activity, 0);
        await(() -> !failures.isEmpty());
        assertEquals("1登录失败:1渠道用户或token为空", failures.get(0));
    }

    @Test
    public void tokenExchangeNetworkErrorFailsLogin() throws Exception {
        // Runs queued main-thread work first so the loop below waits only for work this doLogin
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
        manager.doLogin(activity, recordFailures);
        // the union sign-in has answered; the servers go away before the token exchange
        for (int i = 0; i < 2000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(5);
        }
        StandInServer.stop();
        try {
            await(() -> !failures.isEmpty());
        } finally {
            StandInServer.start();
        }
        assertEquals("1网络异常,请稍后再试", failures.get(0));
    }

    @Test
    public void signIsMd5OfSortedPairsAndSecret() throws Exception {
        // Keys go in out of order so sorting is tested: b=2 and a=x become "a=x&b=2", the secret
        // is appended with no separator, and the MD5 of those UTF-8 bytes is the sign.
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", "x");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                ("a=x&b=2" + SdkInfo.getInstance().getUnionServerSecret()).getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 lowercase digits.
        String expected = String.format("%032x", new BigInteger(1, md5));
        assertEquals(expected, rocketAndroid_MethodManager.getSign(params));
        assertEquals(expected, rocketAndroid_MethodManager.putSign(params).get("sign"));
    }

    @Test
    public void logoutFromGameOrUnionSdkReachesListener() {
        final List<String> logouts = new ArrayList<>();
        manager.setUserListener(new HY_UserListener() {
            @Override
            public void onLogout(int code, String msg) {
                logouts.add(code + msg);
            }

            @Override
            public void onSwitchUser(HY_User user, int code) {
            }
        });
        manager.doLogout(activity, null);
        UnionSDK.getInstance().logout();
        // One entry from the game's doLogout and one from the union SDK's own logout; the second
        // must carry code 0 and "注销成功".
        assertEquals(2, logouts.size());
        assertEquals("0注销成功", logouts.get(1));
    }
}
