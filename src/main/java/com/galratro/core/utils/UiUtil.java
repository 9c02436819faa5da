/*
 * UI helpers: input checks that toast on failure, toasts, dp-to-pixel conversion and opening a
 * link in an outside app.
 */
package com.galratro.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mironia.utils.HY_ToastUtils;

public class UiUtil {

    /** 11 位、以 1 开头的手机号，否则提示 */
    public static boolean validateTel(Context context, String tel) {
        // matches needs the whole string to fit: "13912345678" passes, while a 10-digit number or
        // one with a "+86" prefix fails.
        if (tel != null && tel.matches("1\\d{10}")) {
            return true;
        }
        showShortToast(context, "请输入正确的手机号～");
        return false;
    }

    /** 6 位数字验证码，否则提示 */
    public static boolean validateSmsCode(Context context, String code) {
        // Exactly six digits: "012345" passes and "12345" fails.
        if (code != null && code.matches("\\d{6}")) {
            return true;
        }
        showShortToast(context, "请输入正确的验证码～");
        return false;
    }

    public static void showShortToast(Context context, String msg) {
        HY_ToastUtils.show(context, msg);
    }

    public static void showShortToastOnUiThread(final Context context, final String msg) {
        // Posting to the main looper lets worker threads, such as OkHttp callbacks, show a toast.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showShortToast(context, msg);
            }
        });
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 1.5 dp at density 2.0 gives 3.0 + 0.5,
        // which is 3, and 1.75 dp gives 3.5 + 0.5, which is 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void jumpToBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required when context is not an Activity, for example an Application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
