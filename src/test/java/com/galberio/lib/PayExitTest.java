/*
 * Robolectric tests of paying, the exit dialog, the channel quit screen and lifecycle forwarding
 * through the shared manager, with StandInServer answering billing. The pay helper turns each
 * HY_PayCallBack outcome into code plus message, so "0支付成功" means code 0 and "1支付失败" code 1. Tests
 * that stop the server restore it in finally.
 */
package com.galberio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.galratro.core.common.bean.SdkInfo;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

public class PayExitTest extends SdkTestCase {
    private final List<String> results = new ArrayList<>();

    /**
     * One params object is reused across pay calls; doStartPay rewrites its order id, which is why
     * pay resets it to game-1 each time.
     */
    private final HY_PayParams params = new HY_PayParams();

    private String pay(int amount) {
        params.setOrderId("game-1");
        params.setAmount(amount);
        params.setProductId("p1");
        params.setProductName("钻石");
        // Cleared on each call so that get(0) below is this payment's outcome and not an earlier
        // one's.
        results.clear();
        manager.doStartPay(activity, params, new HY_PayCallBack() {
            @Override
            public void onPayCallback(int code, String msg) {
                results.add(code + msg);
            }
        });
        // Blocks until the callback has reported, since the result arrives after network work.
        await(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void payIsUnpaidUntilBillingPays() {
        login();
        // the player cancels the login progress dialog; paying still works
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        HY_GameRoleInfo role = new HY_GameRoleInfo();
        role.setRoleId("r1");
        manager.setRoleData(activity, role);
        // Before billing is marked paid, a 600-fen payment reports code 1.
        assertEquals("1支付失败", pay(600));
        // The order id on the caller's object has been replaced with one starting with HY.
        assertTrue(params.getOrderId().startsWith("HY"));
        StandInServer.setBillingPaid(true);
        assertEquals("0支付成功", pay(600));
    }

    @Test
    public void payFailsForBadAmountUnreachableServerOrLogout() throws Exception {
        login();
        // A zero amount is refused with code 1.
        assertEquals("1金额错误", pay(0));
        StandInServer.stop();
        try {
            // Unlike the login failure, this expected message ends in a colon with nothing after
            // it.
            assertEquals("1网络异常,请稍后再试:", pay(600));
        } finally {
            StandInServer.start();
        }
        manager.doLogout(activity, null);
        // After logout, pay is refused with a toast; passing a null callback means this path must
        // not invoke it.
        manager.doStartPay(activity, new HY_PayParams(), null);
        assertEquals("用户没有登录，请重新登录后再支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogContinuesOrFinishes() {
        manager.doExitQuit(activity, null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button keeps the game running and the positive one below finishes it;
        // idling runs any work a click posted before the check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        manager.doExitQuit(activity, null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelQuitUiNeedsUserWithBothUrls() {
        // No channel user is set yet, so there is no channel quit screen.
        assertFalse(manager.isChannelQuitUI());
        ZalleRen_SDK.mUser = new ZalleRen_User();
        ZalleRen_SDK.mUser.setQuiteImgUrl("https://sdk.hygame.example/quit.png");
        // A quit image alone is not enough; the BBS url is needed as well.
        assertFalse(manager.isChannelQuitUI());
        ZalleRen_SDK.mUser.setBBSUrl("https://sdk.hygame.example/bbs");
        assertTrue(manager.isChannelQuitUI());
        // onDestroy clears that state, so the check is false again.
        manager.onDestroy(activity);
        assertFalse(manager.isChannelQuitUI());
    }

    @Test
    public void lifecycleKeepsResumeAndPausePaired() {
        // Sets a jrtt aid through reflection so lifecycle calls are forwarded and logged under
        // TeaAgent.
        setField(SdkInfo.getInstance(), "jrttAid", "jrtt1");
        manager.onResume(activity);
        manager.onPause(activity);
        manager.onStop(activity);
        manager.onRestart(activity);
        manager.onResume(activity);
        // Resume, pause, stop, restart, resume must give two onResume logs and one onPause log, so
        // stop and restart add neither.
        assertEquals(2, ShadowLog.getLogsForTag("TeaAgent").stream().filter(l -> l.msg.startsWith("onResume")).count());
        assertEquals(1, ShadowLog.getLogsForTag("TeaAgent").stream().filter(l -> l.msg.startsWith("onPause")).count());
    }
}
