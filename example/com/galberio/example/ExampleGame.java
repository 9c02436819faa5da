/*
 * Runs a game's whole SDK session in one Robolectric test against a blank Activity. The steps are
 * login, role report, an SDK payment, a pay-page payment, a phone rebind, a banner and exit.
 * StandInServer is started before any SDK call. Asynchronous callbacks add a line to results, and
 * waitForResult blocks until that list grows, so each asynchronous step ends before the next
 * begins. Dialog steps click the newest AlertDialog and then idle the main looper. Outcomes are
 * printed, not asserted.
 */
package com.galberio.example;

import static com.galberio.lib.SdkTestCase.await;
import static com.galberio.lib.SdkTestCase.logged;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.galratro.core.common.bean.BannerBean;
import com.galratro.ui.floatview.AccountActivity;
import com.galratro.ui.vb.BannerAdapter;
import com.galratro.ui.vb.VerticalBannerView;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserListener;
import com.mironia.activity.login.ZalleRen_GameCenter;
import com.mironia.manager.ZalleRen_PayParams;
import com.mironia.manager.ZalleRen_PlayCallBack;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.utils.HY_Utils;
import com.zalleren.rocketAndroid_MethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * The game's side of the SDK, run under Robolectric against the stand-in server:
 * mvn -q test -Dtest=ExampleGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * Callback lines in arrival order; waitForResult only looks at the size, so any callback,
     * success or failure, ends a wait.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Only lines added here count for waitForResult; plain println calls do not.
     */
    private void print(String result) {
        System.out.println(result);
        results.add(result);
    }

    @Test
    public void play() throws Exception {
        StandInServer.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        rocketAndroid_MethodManager sdk = rocketAndroid_MethodManager.getInstance();
        // The listener is registered before any init call, so logout and switch-user events raised
        // from then on are printed.
        sdk.setUserListener(new HY_UserListener() {
            @Override
            public void onLogout(int code, String msg) {
                print("logout: " + code + " " + msg);
            }

            @Override
            public void onSwitchUser(HY_User user, int code) {
                print("switch user: " + user);
            }
        });
        // The test keeps this order before doLogin: application init, then activity init, then
        // onCreate and onResume.
        sdk.initApplication(game.getApplication());
        sdk.applicationInit(game, false);
        sdk.onCreate(game);
        sdk.onResume(game);

        sdk.doLogin(game, new HY_LoginCallBack() {
            @Override
            public void onLoginSuccess(HY_User user) {
                print("login: " + user);
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                print("login failed: " + code + " " + msg);
            }
        });
        waitForResult();

        // setRoleId and setZoneId write static fields of HY_GameRoleInfo, so "role-7" and "1" are
        // seen through every instance, not only through role.
        HY_GameRoleInfo role = new HY_GameRoleInfo();
        role.setRoleId("role-7");
        role.setRoleName("勇者");
        role.setZoneId("1");
        sdk.setRoleData(game, role);
        HY_PayParams pay = new HY_PayParams();
        pay.setOrderId("game-order-1");
        pay.setAmount(600);
        pay.setProductId("diamond_60");
        pay.setProductName("60钻石");
        sdk.doStartPay(game, pay, new HY_PayCallBack() {
            @Override
            public void onPayCallback(int code, String msg) {
                print("pay: " + code + " " + msg + " (order " + pay.getOrderId() + ")");
            }
        });
        waitForResult();

        // The URL embeds pay.getOrderId(), which is game-order-1, while the game order id set on
        // this object is game-order-2.
        ZalleRen_PayParams pagePay = new ZalleRen_PayParams();
        pagePay.setPayUrl("https://sdk.hygame.example/pay?order_id=" + pay.getOrderId());
        pagePay.setU9Uid("u9-1");
        pagePay.setGameOrderId("game-order-2");
        pagePay.setAmount(600);
        pagePay.setProductName("60钻石");
        ZalleRen_SDK.startPay(game, pagePay, new ZalleRen_PlayCallBack() {
            @Override
            public void onPaySuccess() {
                print("pay page: paid");
            }

            @Override
            public void onPayFaile(int code, String msg) {
                print("pay page: " + code + " " + msg);
            }
        });
        // Robolectric records started activities instead of launching them, so the Intent that
        // startPay started is taken from the game's shadow and built here to run the page's
        // lifecycle.
        ZalleRen_GameCenter page = Robolectric.buildActivity(ZalleRen_GameCenter.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // Finds the web view by resource name and prints the last URL it was asked to load.
        System.out.println("pay page loads " + shadowOf((android.webkit.WebView) page.findViewById(
                HY_Utils.getId(page, "u9pay_webview"))).getLastLoadedUrl());
        // Waits for a log line with tag "HY" and this message before backing out of the page.
        await(() -> logged("HY", "普通校验失败"));
        page.onBackPressed();
        // Clicks the negative button of the newest dialog; waitForResult then needs one of the two
        // pay-page callbacks to print.
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        waitForResult();

        // Only EXTRA_OLD_PHONE is supplied, so getStringExtra gives AccountActivity a null
        // dis-bind code.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, new Intent(game, AccountActivity.class)
                .putExtra(AccountActivity.EXTRA_OLD_PHONE, "13800000000")).setup().get();
        ((EditText) account.findViewById(HY_Utils.getId(account, "zk_float_btn_account_bind_phone_number")))
                .setText("13912345678");
        account.findViewById(HY_Utils.getId(account, "zk_float_btn_account_bind_phone_get_code")).performClick();
        // The code request is asynchronous; this polls StandInServer until a code for the new
        // number exists, and the same call then fills the code field.
        await(() -> StandInServer.sentCode("13912345678") != null);
        ((EditText) account.findViewById(HY_Utils.getId(account, "zk_float_btn_account_bind_phone_code")))
                .setText(StandInServer.sentCode("13912345678"));
        account.findViewById(HY_Utils.getId(account, "zk_bind_btn_submit")).performClick();
        // Finishing marks the end of the rebind round trip; the latest toast and the static bind
        // phone are read after it.
        await(account::isFinishing);
        System.out.println("rebind: " + ShadowToast.getTextOfLatestToast() + ", phone " + AccountActivity.getBindPhone());

        // A bare support Fragment attached to the game Activity serves as BannerAdapter's host.
        Fragment host = new Fragment();
        host.onAttach(game);
        VerticalBannerView banner = new VerticalBannerView(game);
        game.setContentView(banner);
        // setAdapter adds one child per item, so two beans give two children. The first child is
        // shown, and because there is more than one, rotation is posted.
        banner.setAdapter(new BannerAdapter(Arrays.asList(
                new BannerBean("https://sdk.hygame.example/banner1.png", "https://sdk.hygame.example/event1"),
                new BannerBean("https://sdk.hygame.example/banner2.png", "https://sdk.hygame.example/event2")), host));
        System.out.println("banner: " + banner.getChildCount() + " banners, showing one at a time");

        sdk.onPause(game);
        sdk.doExitQuit(game, null);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        System.out.println("exit: game finishing = " + game.isFinishing());
    }

    /**
     * The size is read before awaiting, so call this right after starting an operation whose
     * callback has not yet printed.
     */
    private void waitForResult() {
        int before = results.size();
        await(() -> results.size() > before);
    }

    private static void clickLatestDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs whatever the click posted to the main looper before the test moves on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
