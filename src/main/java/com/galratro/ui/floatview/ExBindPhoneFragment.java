/*
 * Fragment for rebinding the account to a new phone number. The user enters a number, requests an
 * SMS code, then submits the code. The number is read when the code is requested, and the code is
 * read when the form is submitted. The old phone and its unbind code must be supplied through
 * setDisBindCode before submitting, because exBindTel sends them along with the new number, code
 * and access token. A 60-second countdown locks the get-code button between requests. On success
 * the hosting Activity is finished and AccountActivity receives the new number.
 */
package com.galratro.ui.floatview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.galratro.core.common.bean.UserInfo;
import com.galratro.core.interfaces.UnionCallBack;
import com.galratro.core.res.UIManager;
import com.galratro.core.server.account.AccountManager;
import com.galratro.core.usercenter.UserManager;
import com.galratro.core.utils.UiUtil;
import com.galratro.ui.base.BaseFragment;

/**
 * Description: 换绑manage
 */
public class ExBindPhoneFragment extends BaseFragment {
    protected Context mContext;
    private View view;
    private Button btn_code;
    private Button zk_bind_btn_submit;
    private EditText etx_phone_number;
    private EditText etx_code;
    private AccountManager mAccountManager;
    /**
     * Set true only after a code request passes phone validation; submit is refused until then.
     */
    private boolean isVerifyCodeBtnClick = false;//是否获取验证码
    /**
     * Captured from the input when "get code" is clicked, not re-read at submit, so the submitted
     * number is the one the code was requested for.
     */
    private String phone = "";
    /**
     * These two stay empty unless setDisBindCode is called, and exBindTel is sent whatever they
     * hold.
     */
    private String oldPhone = "";
    private String disBindCode = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(UIManager.getLayout(mContext, "zk_fragment_exbind_phone"), container, false);
        return view;
    }


    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView() {
        btn_code = (Button) view.findViewById(UIManager.getID(mContext, "zk_float_btn_account_bind_phone_get_code"));
        zk_bind_btn_submit = (Button) view.findViewById(UIManager.getID(mContext, "zk_bind_btn_submit"));
        etx_phone_number = (EditText) view.findViewById(UIManager.getID(mContext,
                "zk_float_btn_account_bind_phone_number"));
        etx_code = (EditText) view.findViewById(UIManager.getID(mContext,
                "zk_float_btn_account_bind_phone_code"));
        // Focusing the phone field and toggling the soft keyboard opens the input method straight
        // onto the number field when the view is built.
        etx_phone_number.setFocusable(true);
        etx_phone_number.setFocusableInTouchMode(true);
        etx_phone_number.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  // 显示输入法


        initData();
    }

    private void initData() {
        mAccountManager = new AccountManager();
    }

    @Override
    protected void initListener() {
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = etx_phone_number.getText().toString().trim();
                requestVerifyCode();
            }
        });
        zk_bind_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disBindTel();
            }
        });
    }

    /**
     * Runs for 60000 ms in 1000 ms steps. The button stays unclickable until onFinish or
     * resetGetSMSCode restores it.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 59000 ms becomes "59秒后重发".
            btn_code.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            btn_code.setClickable(true);
            btn_code.setText("重新发送");
        }
    };


    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        // 校验手机号
        if (UiUtil.validateTel(mContext, phone)){
            // The button is locked and the timer started before the network call, so repeated taps
            // cannot send a second request while one is pending.
            btn_code.setClickable(false);
            countDownTimer.start();
            isVerifyCodeBtnClick = true;
            UserInfo userInfo = new UserInfo();
            userInfo.setTelNum(phone);
            userInfo.setToken(UserManager.getInstance().getUserInfo().getAccess_token());
            userInfo.setUnionEvent("phone_bind");//手机绑定
            mAccountManager.requestVerifyCodeDisBind(userInfo, new UnionCallBack() {
                @Override
                public void onSuccess(Object object) {
                }

                // This callback may arrive off the main thread, so the toast uses the UI-thread
                // variant and the button reset is posted with runOnUiThread.
                @Override
                public void onFailure(String error) {
                    // 验证码发送失败, 重置按钮状态
                    UiUtil.showShortToastOnUiThread(mContext, error);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetGetSMSCode();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from touching btn_code after the view is gone.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    private void resetGetSMSCode() {
        countDownTimer.cancel();
        btn_code.setClickable(true);
        btn_code.setText("重新发送");
    }
    /**
     * 换绑手机
     */
    public void disBindTel() {
        // 获取验证码
        String verifyCode = etx_code.getText().toString();
        // This only fires when both the phone and the code are empty. If just one is empty, the
        // flow falls through to the checks below.
        if (phone.isEmpty() && verifyCode.isEmpty()){
            UiUtil.showShortToast(mContext, "请输入手机号～");
            return;
        }
        if (!isVerifyCodeBtnClick){
            UiUtil.showShortToast(mContext, "请先获取验证码～");
            return;
        }
        // 校验手机号 && 校验验证码
        if (UiUtil.validateTel(mContext, phone) && UiUtil.validateSmsCode(mContext, verifyCode)){
            UserInfo userInfo = new UserInfo();
            userInfo.setTelNum(phone);
            userInfo.setVerifyCode(verifyCode);
            userInfo.setToken(UserManager.getInstance().getUserInfo().getAccess_token());
            //开始切换换绑状态
            mAccountManager.exBindTel(oldPhone,disBindCode,userInfo, new UnionCallBack() {
                @Override
                public void onSuccess(Object object) {
                    // The Activity is finished before the new number is handed to
                    // AccountActivity.setBindPhoneData.
                    UiUtil.showShortToastOnUiThread(mContext, "换绑手机成功");
                    //finish换绑页面
                    ((Activity) mContext).finish();
                    //设置换绑成功手机
                    AccountActivity.setBindPhoneData(phone);
                }

                @Override
                public void onFailure(String error) {
                    UiUtil.showShortToastOnUiThread(mContext, error);
                }
            });
        }
    }

    /**
     * Callers should invoke this before the user submits, since disBindTel reads both values as
     * stored.
     */
    public void setDisBindCode(String disBindCode,String oldPhone){
        this.disBindCode=disBindCode;
        this.oldPhone = oldPhone;
    }
}
