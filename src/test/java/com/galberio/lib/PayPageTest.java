/*
 * Robolectric tests of the pay web page opened by ZalleRen_SDK.startPay, its result checks, the
 * pay result dialog and HY_UserInfoParser. startPage fills ZalleRen_PayParams and starts the page
 * from the intent startPay fired. It waits for the first unpaid check before a test acts. A test
 * then either marks billing paid and finishes the result page, or backs out. It reads the
 * ZalleRen_PlayCallBack outcome from results, where a failure appears as code plus message, e.g.
 * "1支付失败或取消".
 */
package com.galberio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;
import android.widget.TextView;

import com.mironia.activity.login.ZalleRen_GameCenter;
import com.mironia.activity.login.ZalleRen_GetPayResult;
import com.mironia.manager.ZalleRen_HttpCallback;
import com.mironia.manager.ZalleRen_PayParams;
import com.mironia.manager.ZalleRen_PlayCallBack;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;
import com.mironia.net.CallBackResult;
import com.mironia.net.HY_UserInfoParser;
import com.mironia.net.ResponseResultVO;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_ProgressUtil;
import com.mironia.utils.HY_Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

public class PayPageTest extends SdkTestCase {
    private final List<String> results = new ArrayList<>();

    /** Starts the pay page through ZalleRen_SDK and waits for its first (unpaid) check. */
    private ZalleRen_GameCenter startPage() {
        ZalleRen_PayParams params = new ZalleRen_PayParams();
        // Everything after the first "=" is the order id, HY42 here, which the later checks use.
        params.setPayUrl("https://sdk.hygame.example/pay?order_id=HY42");
        params.setU9Uid("u9");
        params.setGameOrderId("g1");
        params.setAmount(600);
        params.setProductName("钻石");
        params.setAppExtInfo("ext");
        ZalleRen_SDK.startPay(activity, params, new ZalleRen_PlayCallBack() {
            @Override
            public void onPaySuccess() {
                results.add("paid");
            }

            @Override
            public void onPayFaile(int code, String msg) {
                results.add(code + msg);
            }
        });
        // Builds the activity from the intent startPay fired, because Robolectric only records
        // started intents.
        ZalleRen_GameCenter page = Robolectric.buildActivity(ZalleRen_GameCenter.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waits for the HY log of the first check failing, since the order is still unpaid.
        await(() -> logged("HY", "普通校验失败"));
        return page;
    }

    @Test
    public void paidOrderClosesPageWhenResultPageFinishes() {
        ZalleRen_GameCenter page = startPage();
        WebView web = page.findViewById(HY_Utils.getId(page, "u9pay_webview"));
        // The loaded URL is payUrl plus pairs from the params and HY_Constants: u9 as both u9uid
        // and guid, channel rocket, sub_channel rocket_android, sdk_version 1.0.0, app 10001,
        // app_order_id g1, amount 600, subject 钻石 and body also 钻石 though body was never set,
        // app_ext ext, and ry_device_id null.
        assertEquals("https://sdk.hygame.example/pay?order_id=HY42&u9uid=u9&guid=u9&channel=rocket"
                + "&sub_channel=rocket_android&sdk_version=1.0.0&aid=1&ry_device_id=null&app=10001&app_order_id=g1"
                + "&amount=600&subject=钻石&body=钻石&app_ext=ext", shadowOf(web).getLastLoadedUrl());
        StandInServer.setBillingPaid(true);
        // Finishing the game-center page for HY42 triggers a check that now finds the order paid,
        // so onPaySuccess runs and the page closes.
        shadowOf(web).getWebViewClient().onPageFinished(web, HY_Constants.URL_GAMECENTER + "?order_id=HY42");
        await(() -> !results.isEmpty());
        assertEquals("paid", results.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void unpaidOrderFailsAfterBackConfirm() {
        ZalleRen_GameCenter page = startPage();
        // Back shows a confirm dialog; its negative button gives up on the unpaid order with code
        // 1 and closes the page.
        page.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !results.isEmpty());
        assertEquals("1支付失败或取消", results.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void payResultDialogShowsTextAndBackButtonDismisses() {
        Drawable icon = activity.getDrawable(HY_Utils.getId(activity, "u9pay_pay_back_btn", "drawable"));
        // A null last argument is accepted, and the dialog's own back button dismisses it.
        ProgressDialog dialog = HY_ProgressUtil.showPay(activity, "支付结果", "支付成功", icon, null);
        TextView title = dialog.findViewById(HY_Utils.getId(activity, "hy_login_toast_title"));
        assertEquals("支付结果", title.getText().toString());
        dialog.findViewById(HY_Utils.getId(activity, "hy_login_toast_back_btn")).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void parserGivesNullForBadJsonAndKeepsDefaults() {
        HY_UserInfoParser parser = new HY_UserInfoParser();
        // Empty and truncated JSON both give null, not an empty result.
        assertNull(parser.parseJsonByUrl(""));
        assertNull(parser.parseJsonByUrl("{\"status\":"));
        // An empty object still parses: status keeps its -1 default and the string fields stay
        // null.
        ResponseResultVO empty = parser.parseJsonByUrl("{}");
        assertEquals(-1, empty.status);
        assertNull(empty.message);
        assertNull(empty.transType);
        // The nested data object comes back as its JSON text, and the HY parser adds orderId on
        // top of the base fields.
        ResponseResultVO full = parser.parseJsonByUrl("{\"status\":0,\"count\":2,\"data\":{\"a\":1},\"orderId\":\"HY1\"}");
        assertEquals(0, full.status);
        assertEquals(2, full.count);
        assertEquals("{\"a\":1}", full.data);
        assertEquals("HY1", full.orderId);
    }

    @Test
    public void refusedOrUnreadableCheckReachesOnFailed() {
        ZalleRen_HttpCallback callback = new ZalleRen_HttpCallback() {
            @Override
            public void onSuccess(ZalleRen_User user, String data) {
                results.add("success");
            }

            @Override
            public void onFailed(String code, String msg) {
                results.add(code + msg);
            }
        };
        // An empty order id ends in code 1; the callback message has an ASCII comma while the
        // toast below has a full-width one.
        new ZalleRen_GetPayResult().startWork(activity, "", callback);
        await(() -> !results.isEmpty());
        assertEquals("1网络异常,请稍后再试", results.get(0));
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        // a reply the parser gives no result for, handed on as doPost does
        ZalleRen_GetPayResult check = new ZalleRen_GetPayResult();
        // Sets the callback through reflection because urlRequestEnd is called here without
        // startWork.
        setField(check, "httpCallback", callback);
        CallBackResult reply = new CallBackResult();
        // A string status; urlRequestEnd must turn whatever the parser returns for it into the
        // same failure as a network error.
        reply.obj = new HY_UserInfoParser().parseJsonByUrl("{\"status\":\"paid\"}");
        check.urlRequestEnd(reply);
        assertEquals("1网络异常,请稍后再试", results.get(1));
    }
}
