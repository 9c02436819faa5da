package com.galberio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galratro.core.common.bean.BannerBean;
import com.galratro.core.common.bean.PayInfo;
import com.galratro.core.common.bean.SdkInfo;
import com.galratro.core.common.bean.UnionUserInfo;
import com.galratro.core.usercenter.UserManager;
import com.galratro.core.utils.JrttUtil;
import com.galratro.core.utils.UiUtil;
import com.galratro.ui.floatview.AccountActivity;
import com.galratro.ui.vb.BannerAdapter;
import com.galratro.ui.vb.VerticalBannerView;
import com.mironia.utils.HY_Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;

public class UnionScreensTest extends SdkTestCase {
    private AccountActivity page;

    private void openRebindPage() {
        Intent intent = new Intent(activity, AccountActivity.class)
                .putExtra(AccountActivity.EXTRA_OLD_PHONE, "13800000000")
                .putExtra(AccountActivity.EXTRA_DIS_BIND_CODE, "123456");
        page = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }

    private View view(String name) {
        return page.findViewById(HY_Utils.getId(page, name));
    }

    private void type(String field, String text) {
        ((EditText) view(field)).setText(text);
    }

    /** Asks for a code to a phone no other test uses, and returns the code the server sent. */
    private String getCode(String phone) {
        type("zk_float_btn_account_bind_phone_number", phone);
        view("zk_float_btn_account_bind_phone_get_code").performClick();
        await(() -> StandInServer.sentCode(phone) != null);
        return StandInServer.sentCode(phone);
    }

    private void submit(final String expectedToast) {
        view("zk_bind_btn_submit").performClick();
        await(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rebindWithSentCodeKeepsNewPhone() {
        login();
        openRebindPage();
        type("zk_float_btn_account_bind_phone_code", getCode("13912345678"));
        submit("换绑手机成功");
        assertTrue(page.isFinishing());
        assertEquals("13912345678", AccountActivity.getBindPhone());
    }

    @Test
    public void rebindRefusesMissingInputWrongCodeAndBadToken() {
        login();
        openRebindPage();
        submit("请输入手机号～");
        type("zk_float_btn_account_bind_phone_code", "111111");
        submit("请先获取验证码～");
        String code = getCode("13900000001");
        type("zk_float_btn_account_bind_phone_code", code.equals("000000") ? "111111" : "000000");
        submit("验证码错误");
        assertFalse(page.isFinishing());

        UnionUserInfo stale = new UnionUserInfo();
        stale.setAccess_token("stale");
        UserManager.getInstance().setUserInfo(stale);
        view("zk_float_btn_account_bind_phone_get_code").performClick();
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(view("zk_float_btn_account_bind_phone_get_code").isClickable());
    }

    @Test
    public void bannerShowsItemsInTurnAndOpensUrl() {
        Fragment host = new Fragment();
        host.onAttach(activity);
        BannerAdapter adapter = new BannerAdapter(Arrays.asList(
                new BannerBean("https://sdk.hygame.example/b1.png", "https://sdk.hygame.example/event1"),
                new BannerBean("https://sdk.hygame.example/b2.png", "https://sdk.hygame.example/event2")), host);
        VerticalBannerView banner = new VerticalBannerView(activity);
        activity.setContentView(banner);
        banner.setAdapter(adapter);
        assertEquals(2, banner.getChildCount());
        assertEquals(View.GONE, banner.getChildAt(1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());

        ImageView image = (ImageView) banner.getChildAt(0);
        int width = BannerAdapter.getScreenWidth(activity);
        assertEquals((int) (width * 0.2247f) - 2 * UiUtil.dp2px(activity, 15), image.getMaxHeight());
        image.performClick();
        assertEquals("https://sdk.hygame.example/event1", shadowOf(activity).getNextStartedActivity().getDataString());

        host.onDetach();
        adapter.setData(Arrays.asList(new BannerBean("https://sdk.hygame.example/b3.png", "https://sdk.hygame.example/e3")));
        assertEquals(1, banner.getChildCount());
        assertFalse(banner.getChildAt(0).hasOnClickListeners());
    }

    @Test
    public void jrttEventsOnlyWithJrttAid() {
        PayInfo payInfo = new PayInfo();
        payInfo.setTotal_charge(1999);
        JrttUtil.setLogin("u1");
        JrttUtil.setPurchase(payInfo);
        assertTrue(ShadowLog.getLogsForTag("EventUtils").isEmpty());
        setField(SdkInfo.getInstance(), "jrttAid", "jrtt1");
        JrttUtil.setLogin("u1");
        JrttUtil.setPurchase(payInfo);
        assertTrue(logged("AppLog", "setUserUniqueID u1"));
        assertTrue(logged("EventUtils", "setPurchase 游戏商品 null null 0 0 null true 19"));
    }
}
