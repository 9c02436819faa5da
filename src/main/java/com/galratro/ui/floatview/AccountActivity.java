/*
 * Hosts ExBindPhoneFragment and hands it the intent's dis-bind code and old phone. The last
 * rebound phone is kept in a static field that can be read after the activity closes.
 */
package com.galratro.ui.floatview;

import android.app.Activity;
import android.os.Bundle;

/**
 * 换绑手机页面：以原手机号与解绑验证码启动，换绑成功后保存新手机号
 */
public class AccountActivity extends Activity {
    public static final String EXTRA_OLD_PHONE = "old_phone";
    public static final String EXTRA_DIS_BIND_CODE = "dis_bind_code";
    /**
     * Static, so the value outlives the activity and is shared by every instance; it is null until
     * setBindPhoneData runs.
     */
    private static String bindPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding only on first
        // creation avoids a second copy.
        if (savedInstanceState == null) {
            ExBindPhoneFragment fragment = new ExBindPhoneFragment();
            fragment.setDisBindCode(getIntent().getStringExtra(EXTRA_DIS_BIND_CODE),
                    getIntent().getStringExtra(EXTRA_OLD_PHONE));
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    public static void setBindPhoneData(String phone) {
        bindPhone = phone;
    }

    public static String getBindPhone() {
        return bindPhone;
    }
}
