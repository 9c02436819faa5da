package com.galberio.lib;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserListener;
import com.zalleren.rocketAndroid_MethodManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** A game activity with the SDK set up as a game does, and the stand-in server running. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    protected final rocketAndroid_MethodManager manager = rocketAndroid_MethodManager.getInstance();
    protected Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUpGame() {
        StandInServer.setBillingPaid(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.applicationInit(activity, false);
        manager.onCreate(activity);
        manager.setUserListener(new HY_UserListener() {
            @Override
            public void onLogout(int code, String msg) {
            }

            @Override
            public void onSwitchUser(HY_User user, int code) {
            }
        });
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sets a private field, for state that only the server or another screen would set. */
    public static void setField(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a message was logged under the tag. */
    public static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
    }

    protected HY_User login() {
        final AtomicReference<HY_User> user = new AtomicReference<>();
        manager.doLogin(activity, new HY_LoginCallBack() {
            @Override
            public void onLoginSuccess(HY_User u) {
                user.set(u);
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                fail(msg);
            }
        });
        await(() -> user.get() != null);
        return user.get();
    }
}
