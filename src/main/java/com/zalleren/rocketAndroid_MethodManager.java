/*
 * Connects a game's login, payment, exit and lifecycle calls to the UnionSDK channel SDK, keeping
 * all state in one shared instance. Login starts with the SDK's login, which returns an authorize
 * code. A signed HTTP request exchanges that code for an access token, and the result goes to a
 * Handler, which asks the app server for a user id and then reports success to the game's login
 * callback. Payment first creates an order on the app server through HY_HttpInfoTask, then passes
 * that order id, the stored access token and any saved role data to the SDK's pay. The stages
 * share mChannelUserInfo, accessToken, mPayParams, the stored callbacks and mActivity, so an order
 * is only requested after a login has stored an app-server user id in mChannelUserInfo.
 */
package com.zalleren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hy.gametools.manager.HY_AccountListener;
import com.hy.gametools.manager.HY_ExitCallback;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserInfoListener;
import com.mironia.net.HY_UserInfoParser;
import com.hy.gametools.manager.HY_UserManagerBase;
import com.mironia.net.CallBackResult;
import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.DataFromAssets;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_ToastUtils;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.mironia.net.ZalleRen_HttpUtils;
import com.mironia.utils.HY_ProgressUtil;
import com.mironia.net.ResponseResultVO;
import com.mironia.net.ResultJsonParse;
import com.hy.gametools.utils.TransType;
import com.mironia.net.UrlRequestCallBack;
import com.mironia.manager.ZalleRen_Callback;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.utils.HY_Log_TimeUtils;
import com.galratro.core.UnionSDK;
import com.galratro.core.common.bean.PayInfo;
import com.galratro.core.common.bean.SdkInfo;
import com.galratro.core.common.bean.ServiceInfo;
import com.galratro.core.common.bean.UnionUserInfo;
import com.galratro.core.interfaces.ExitCallBack;
import com.galratro.core.interfaces.UnionCallBack;
import com.galratro.core.server.login.LoginResponse;
import com.galratro.core.utils.EncryptUtil;
import com.galratro.core.utils.HttpUtil;
import com.galratro.core.utils.LogUtil;
import com.galratro.core.utils.MapUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance that receives account events and user info as well as the game's calls;
 * it passes itself as the listener to HY_HttpInfoTask, so app-server results come back through
 * onGotUserInfo.
 */
public class rocketAndroid_MethodManager extends HY_UserManagerBase implements HY_AccountListener, HY_UserInfoListener {
    private ZalleRen_SDK sdk;
    /**
     * 是否已登出
     */
    private boolean isLogout = false;
    /**
     * 上下文引用
     */
    private Activity mActivity;
    /**
     * 是否是横屏
     */
    protected boolean mIsLandscape;
    private static final String TAG = "HY";
    /**
     * Built on the first getInstance call and reused afterwards, together with its Handler.
     */
    private static rocketAndroid_MethodManager instance;
    /**
     * The pay request currently in progress; HY_HttpInfoTask reads it when it builds the order
     * request, and it receives the server's order id before rocketPay sends it to the SDK.
     */
    private HY_PayParams mPayParams;
    /**
     * 登录成功后的用户
     */
    private HY_User localUser;

    private HY_PayCallBack mPayCallBack;
    private HY_LoginCallBack mLoginCallBack;
    private DataFromAssets dataFromAssets;
    private HY_GameRoleInfo mGameRoleInfo;
    private HY_ExitCallback mExitCallback;
    private ZalleRen_Callback channelExitCallback;
    private ProgressDialog mProgress;
    /**
     * Collects the channel user id, name and URL-encoded token during the token exchange, then the
     * app-server user id after the login request; clearLoginResult sets it to null and
     * onGotUserInfo replaces it.
     */
    private HY_UserInfoVo mChannelUserInfo;
    /**
     * onGotTokenInfo always builds a new task, while doStartPay reuses the current one or builds
     * one if there is none.
     */
    private HY_HttpInfoTask mUserInfoTask;

    protected static boolean isAccessTokenValid = true;


    private rocketAndroid_MethodManager() {
        // Starting with an empty object lets the token-exchange handler fill in channel fields
        // before any app-server reply has arrived.
        mChannelUserInfo = new HY_UserInfoVo();
    }

    /**
     * 一、SDK初始化
     *
     * @return Method_Manager的实例
     */
    public static rocketAndroid_MethodManager getInstance() {
        if (instance == null) {
            instance = new rocketAndroid_MethodManager();
        }
        return instance;
    }

    /**
     * 清空账号登录结果
     */
    private void clearLoginResult() {
        // Once this is null, doStartPay shows the connection-failure toast instead of requesting
        // an order.
        mChannelUserInfo = null;
    }

    /**
     * 一、SDK初始化，渠道初始化——同步
     *
     * @param isLandscape 横向或者纵向
     */
    @Override
    public void applicationInit(Activity activity, boolean isLandscape) {
        // Both fields are set before the calls below because initChannelData logs mIsLandscape and
        // initRocketSdk passes mActivity to the SDK's init.
        this.mIsLandscape = isLandscape;
        this.mActivity = activity;
        HY_Log.d(TAG, "MethodManager-->applicationInit");
        initChannelData(activity);
        initRocketSdk();
    }


    /**
     * 初始化小火箭SDK
     */
    public void initRocketSdk() {
        Log.i("小火箭init", "进入初始化");
        //设置注销回调
        UnionSDK.getInstance().setLogoutCallBack(new UnionCallBack() {
            @Override
            public void onSuccess(Object o) {
                doLogout(mActivity, null);
            }

            @Override
            public void onFailure(String s) {

            }
        });

        //init
        UnionSDK.getInstance().init(mActivity, new UnionCallBack() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(String s) {

            }
        });


    }

    /**
     * Runs the two-step login: the SDK's login returns an authorize code, then a signed POST
     * trades it for an access token, and the result reaches the game only through the Handler.
     */
    private void rocketlogin() {

        UnionSDK.getInstance().login(mActivity, new UnionCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Cleared as soon as the SDK reports a login, before the token exchange finishes.
                isLogout = false;
                String code = loginResponse.getAuthorizeCode();

                unionUserAccount = loginResponse.getUnionUserAccount();

                Log.d("+++++++++", unionUserAccount);

                // The server's public parameters plus authorize_code and scope make up the
                // request; ad_id is removed before putSign, so it is neither sent nor part of the
                // signed string.
                Map<String, Object> params = ServiceInfo.getServerPublicParams();
                params.put("authorize_code", code);
                params.put("scope", "base");
                params.remove("ad_id");


                //用authorize_code换取access_token
                HttpUtil.getInstance().post("https://userapi.rocketgame.example/token", putSign(params), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        Log.e("-----", e.toString());
                        // Message 2 carries the error text to mLoginCallBack.onLoginFailed on the
                        // Handler's thread.
                        handler.obtainMessage(2, "网络异常,请稍后再试").sendToTarget();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once, here, before the status is checked, so the JSON
                        // parse below works on this string.
                        String body = response.body().string();
                        Log.e("-----", "token response code: " + response.code());
                        int httpStatus = response.code();
                        // Only HTTP 200 with state 1 completes login. Every other outcome,
                        // including a JSON error, reaches mLoginCallBack as a failure through the
                        // Handler.
                        if (httpStatus == 200) {
                            try {
                                JSONObject bodyJson = new JSONObject(body);
                                int state = bodyJson.getInt("state");
                                if (state == 1) {
                                    JSONObject contentJson = bodyJson.getJSONObject("data");
                                    UnionUserInfo userInfo = new UnionUserInfo();
                                    // The raw token is kept for rocketPay, while mChannelUserInfo
                                    // receives the URL-encoded copy made below.
                                    accessToken = contentJson.getString("access_token");
                                    userInfo.setAccess_token(contentJson.getString("access_token"));

                                    String rocketUserId = contentJson.getString("user_id");
                                    userInfo.setUnion_user_id(rocketUserId);
                                    String rocketUserName = contentJson.getString("user_name");

                                    userInfo.setUnion_user_account(rocketUserName);

                                    // optBoolean gives false when show_vip_button is missing or is
                                    // not a boolean.
                                    userInfo.setVip(contentJson.optBoolean("show_vip_button", false));
                                    //登录成功回调
                                    UnionSDK.getInstance().onLoginRsp(mActivity, userInfo);

                                    mChannelUserInfo.setChannelUserId(rocketUserId);
                                    mChannelUserInfo.setChannelUserName(rocketUserName);
                                    // URLEncoder.encode(String) uses the platform's default
                                    // charset; for example a token a+b/c becomes a%2Bb%2Fc.
                                    String rocketToken = URLEncoder.encode(accessToken);
                                    mChannelUserInfo.setToken(rocketToken);

                                    HY_Log.d("HY", "rocketToken received");
                                    // Message 1 makes the Handler call onGotTokenInfo(mActivity,
                                    // 0), which starts the app-server login request.
                                    handler.sendEmptyMessage(1);
                                } else {
                                    String msg = bodyJson.getString("msg");
                                    HY_Log.d("server response msg : " + msg);
                                    handler.obtainMessage(2, "登录失败:" + msg).sendToTarget();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                handler.obtainMessage(2, "登录失败:" + e.getMessage()).sendToTarget();
                            }
                        } else {
                            String message = response.message();
                            HY_Log.d("server response message : " + message);
                            handler.obtainMessage(2, "登录失败:" + message).sendToTarget();

                        }
                    }
                });
            }

            @Override
            public void onFailure(String s) {
                Toast.makeText(mActivity, "登录失败", Toast.LENGTH_SHORT).show();
                // An SDK login failure goes straight to the login callback without using the
                // Handler or the app server.
                mLoginCallBack.onLoginFailed(1, "登录失败:" + s);
            }
        });
    }


    /**
     * Changes the map it is given and returns it; getSign runs before the sign key is added, so
     * the signature never covers itself.
     */
    public static Map<String, Object> putSign(Map<String, Object> params) {
        params.put("sign", getSign(params));
        return params;
    }


    /**
     * Sorts the entries by key, joins them as key=value pairs separated by '&', drops the trailing
     * '&', appends the union server secret with no separator and returns the MD5 of the result.
     * For example, {b=2, a=1} gives a=1&b=2 followed by the secret. The map must contain at least
     * one entry, because with none deleteCharAt(-1) throws StringIndexOutOfBoundsException.
     */
    public static String getSign(Map<String, Object> params) {

        Map<String, Object> params_sorted = MapUtil.sortMapByKey(params);

        StringBuilder builder = new StringBuilder("");
        for (Map.Entry<String, Object> stringEntry : params_sorted.entrySet()) {
            // Values are turned into strings by concatenation, so a null value is signed as the
            // text null.
            builder.append(stringEntry.getKey() + "=" + stringEntry.getValue() + "&");
        }
        builder.deleteCharAt(builder.length() - 1);

        LogUtil.d("original_sign = " + builder);

        builder.append(SdkInfo.getInstance().getUnionServerSecret());

        return EncryptUtil.md5(builder.toString());

    }

    /**
     * Activity生命周期-1
     *
     * @param activity 游戏主Activity
     */
    @Override
    public void onCreate(Activity activity) {
        UnionSDK.getInstance().onCreate(activity, null);
        this.mActivity = activity;
        // A new ZalleRen_SDK is created on every onCreate, replacing the previous one.
        sdk = new ZalleRen_SDK();
        HY_Log_TimeUtils.setInitSDK();
    }

    /**
     * Activity生命周期-2
     *
     * @param activity 游戏主Activity
     */
    @Override
    public void onRestart(Activity activity) {
        HY_Log.d(TAG, "MethodManager-->onRestart");
        UnionSDK.getInstance().onRestart(activity);
    }

    /**
     * Loads the channel configuration from assets through DataFromAssets and overwrites reserved
     * parameter 1; the try block only guards the log lines that call toString.
     */
    private void initChannelData(Activity activity) {
        this.dataFromAssets = new DataFromAssets(activity);
        this.dataFromAssets.setmReservedParam1("isGameQuite");
        try {
            HY_Log.d(TAG, "mIsLandscape:" + this.mIsLandscape);
            HY_Log.d(TAG, this.dataFromAssets.toString());
        } catch (Exception e) {
            HY_Log.d(TAG, "初始化参数不能为空");
        }
        if (this.mIsLandscape) {
            HY_Log.d(TAG, "这里是横屏");
        } else {
            HY_Log.d(TAG, "这里是竖屏");
        }

        // Clears the static user that isChannelQuitUI reads, so the quit UI stays off until
        // something sets it again.
        ZalleRen_SDK.mUser = null;
    }

    /**
     * 二、收到登录用户后回调登录成功
     *
     * @param user 登录用户
     */
    @Override
    public void onGotAuthorizationCode(HY_User user) {
        // A null user is only logged; any other user goes straight to the login callback without
        // the app-server request.
        if (user == null) {
            HY_Log.i(TAG, "localUser:null");
            return;
        }
        HY_Log.i(TAG, "localUser=" + user);


        mLoginCallBack.onLoginSuccess(user);


    }

    /**
     * The raw access token from the latest token exchange; rocketPay sends it with every payment.
     */
    private String accessToken;
    /**
     * Account name returned by the SDK's login response.
     */
    private String unionUserAccount;

    /**
     * 渠道登录方法
     */
    @Override
    public void doLogin(Activity activity, HY_LoginCallBack loginCallBack) {
        this.mActivity = activity;
        this.mLoginCallBack = loginCallBack;
        HY_Log.i(TAG, "doLogin-->mIsLandscape=" + mIsLandscape);
        rocketlogin();

    }

    /**
     * 三、登出，通知用户监听已注销
     *
     * @param activity 游戏主Activity
     * @param object   原生对象：用来支持更多的功能扩展
     */
    @Override
    public void doLogout(Activity activity, Object object) {
        // Only the flag changes; mChannelUserInfo and accessToken keep their values. The user
        // listener supplied by the base class is told of the logout with code 0.
        isLogout = true;
        getUserListener().onLogout(0, "注销成功");

    }

    /**
     * 四、支付操作，先向应用服务器创建订单，成功后调用渠道支付——异步
     *
     * @param activity 游戏主Activity
     */
    @Override
    public void doStartPay(Activity activity, HY_PayParams payParams, HY_PayCallBack payCallBack) {

        // All three values are stored before the logout check; mPayParams is read later by the
        // order request and by startPayAfter.
        mActivity = activity;
        mPayParams = payParams;
        mPayCallBack = payCallBack;

        if (isLogout) {
            HY_Log.d(TAG, "用户已经登出");
            HY_ToastUtils.show(activity, "用户没有登录，请重新登录后再支付");
            return;
        }

        HY_Log.d(TAG, ".....请求应用服务器，开始pay支付");
        // mChannelUserInfo is null after onGotError, or after onGotUserInfo received null.
        if (mChannelUserInfo == null) {
            HY_Log.d(TAG, "服务器连接失败。。。  ");
            HY_ToastUtils.show(mActivity, "服务器连接失败。。。");
        } else {
            // 请求应用支付服务
            if (!TextUtils.isEmpty(mChannelUserInfo.getUserId())) {
                // Cancelling the login progress dialog sets mUserInfoTask to null, so a new task
                // creates the order then.
                if (mUserInfoTask == null) {
                    mUserInfoTask = new HY_HttpInfoTask();
                }
                // Method 2 selects the order branch in startWork, which does not read the empty
                // token argument. If no user id has been stored, no request is made and
                // payCallBack is not called.
                mUserInfoTask.startWork(activity, 2, "", this);
            }
        }

    }

    /**
     * 进行支付
     *
     * @param activity
     */
    private void startPayAfter(Activity activity) {
        // Reached only after a successful order response, once mPayParams has received the
        // server's order id.
        HY_Log.d(TAG, "调用支付，已经获取到参数。。。。。。。。。。");
        if (mPayParams == null) {
            HY_ToastUtils.show(mActivity, "支付参数为空");
            return;
        }
        rocketPay(mPayParams);


    }

    /**
     * 小火箭支付
     *
     * @param payParams
     */
    private void rocketPay(HY_PayParams payParams) {
        // Copies the order id, amount, product fields and exchange rate into PayInfo, with the
        // product count fixed at 1 and the currency CNY. The access token is the raw value saved
        // during login, and the callback URL comes from the asset configuration.
        PayInfo payInfo = new PayInfo();
        payInfo.setOut_trade_no(payParams.getOrderId());
        payInfo.setTotal_charge(payParams.getAmount());
        payInfo.setAccess_token(accessToken);
        payInfo.setAsync_callback_url(dataFromAssets.getChannelCallbackUrl());
        payInfo.setProduct_id(payParams.getProductId());
        payInfo.setProduct_name(payParams.getProductName());
        payInfo.setProduct_amount(1);
        payInfo.setProduct_desc(payParams.getBody());
        payInfo.setRate(payParams.getExchange());
        // Role and server fields default to "1" and are replaced only by non-empty values from the
        // saved role info. For example, roleId "" and roleName "Ann" give role_id "1" and
        // role_name "Ann".
        String role_id = "1";
        String role_name = "1";
        String level_id;
        String server_id = "1";
        String server_name;
        if (mGameRoleInfo != null) {
            if (!TextUtils.isEmpty(mGameRoleInfo.getRoleId())) {
                role_id = mGameRoleInfo.getRoleId();
            }
            if (!TextUtils.isEmpty(mGameRoleInfo.getRoleName())) {
                role_name = mGameRoleInfo.getRoleName();
            }
            if (!TextUtils.isEmpty(mGameRoleInfo.getRoleLevel())) {
                level_id = mGameRoleInfo.getRoleLevel();
            }
            if (!TextUtils.isEmpty(mGameRoleInfo.getZoneId())) {
                server_id = mGameRoleInfo.getZoneId();
            }
            if (!TextUtils.isEmpty(mGameRoleInfo.getZoneName())) {
                server_name = mGameRoleInfo.getZoneName();
            }
        }
        HY_Log.d("HY", "小火箭充值时候传入>>>rooleid:" + role_id + "   roleNmae:" + role_name);

        payInfo.setRole_id(role_id);
        payInfo.setRole_name(role_name);
        payInfo.setServer_id(server_id);
        payInfo.setExtend(payParams.getAppExtInfo());
        payInfo.setCurrency_code("CNY");

        // The SDK's pay result is reported as code 0 for success or 1 for failure; each report
        // checks mPayCallBack for null first.
        UnionSDK.getInstance().pay(mActivity, payInfo, new UnionCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {

                HY_Log.e(TAG, "支付成功:");
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallback(0, "支付成功");
                }
            }

            @Override
            public void onFailure(String s) {

                HY_Log.e(TAG, "支付失败:");
                if (mPayCallBack != null) {
                    mPayCallBack.onPayCallback(1, "支付失败");
                }
            }
        });

    }

    @Override
    public boolean isChannelQuitUI() {
        String quiteIsGame;
        String quitImgUrl;
        String bbsUrl;

        quiteIsGame = dataFromAssets.getmReservedParam1();

        // Only the exact string "true" in reserved param 1 skips the channel quit UI.
        // initChannelData sets it to "isGameQuite", so this branch depends on that value being
        // replaced later.
        if ("true".equals(quiteIsGame)) {
            HY_Log.d("1:" + dataFromAssets.getmReservedParam1());
            return false;
        } else {
            // When that parameter is not "true", the quit UI is used only if the static user
            // exists and both its quit image URL and its BBS URL are non-empty.
            if (ZalleRen_SDK.mUser == null) {
                return false;
            }
            quitImgUrl = ZalleRen_SDK.mUser.getQuiteImgUrl();
            bbsUrl = ZalleRen_SDK.mUser.getBBSUrl();
            if (TextUtils.isEmpty(bbsUrl) || TextUtils.isEmpty(quitImgUrl)) {
                return false;
            } else {
                return true;
            }

        }

    }

    @Override
    public void doChannelExit(Activity activity, ZalleRen_Callback exitCallback) {
        // Only stores the activity and the callback; no SDK call is made here.
        mActivity = activity;
        channelExitCallback = exitCallback;
        HY_Log.d(TAG, "已经执行doChannelQuit。。。。");
    }

    /**
     * 调用渠道的退出界面
     *
     * @param exitCallback
     */
    @Override
    public void doExitQuit(Activity activity, HY_ExitCallback exitCallback) {
        HY_Log.d(TAG, "已经执行doExitQuit。。。。");
        this.mActivity = activity;
        this.mExitCallback = exitCallback;
        // The SDK runs its own exit flow. Choosing to exit finishes the stored activity, and
        // choosing to continue does nothing.
        UnionSDK.getInstance().exit(mActivity, new ExitCallBack() {
            @Override
            public void onExitGame() {
                mActivity.finish();
            }

            @Override
            public void onContinueGame() {

            }
        });


    }

    /**
     * 六、接收渠道的 UserInfo——同步
     *
     * @param channelUserInfo HyUserInfoVo对象
     * @param isLogin         true:登录返回UserInfo，false:切换用户返回UserInfo
     */
    @Override
    public void onGotUserInfo(HY_UserInfoVo channelUserInfo, boolean isLogin) {
        // The progress dialog is closed first, whatever the result. A null or invalid user info is
        // only logged, and updateUserInfoUi then makes no callback for it.
        HY_ProgressUtil.dismiss(mProgress);
        mChannelUserInfo = channelUserInfo;
        if (mChannelUserInfo == null) {
            HY_Log.d(TAG, "未获取到渠道 UserInfo");
        } else if (!channelUserInfo.isValid()) {
            if (TextUtils.isEmpty(channelUserInfo.getErrorMessage())) {
                HY_Log.d(TAG, "未获取到渠道     UserInfo");

            } else {
                HY_Log.d(TAG, "getError:" + channelUserInfo.getErrorMessage());

            }
        }
        updateUserInfoUi(isLogin);
    }

    /**
     * Builds an HY_User from the app-server user id, the HY uid, the channel id and name, and the
     * encoded token. isLogin true reports a login success; false reports a user switch with code
     * 0.
     */
    private void updateUserInfoUi(boolean isLogin) {
        HY_Log.d(TAG, "updateUserInfoUi.....");
        if (mChannelUserInfo == null)
            return;
        if (mChannelUserInfo.isValid()) {
            localUser = new HY_User(mChannelUserInfo.getUserId(),
                    mChannelUserInfo.getHYuid(), mChannelUserInfo.getChannelUserId(),
                    mChannelUserInfo.getChannelUserName(), mChannelUserInfo.getToken());

            if (isLogin) {
                mLoginCallBack.onLoginSuccess(localUser);
            } else {
                getUserListener().onSwitchUser(localUser, 0);
            }
        }
    }

    /**
     * 七、用渠道Token向应用服务器换取用户信息
     *
     * @param activity     游戏主Activity
     * @param responseCode 请求类型：0登录，1切换用户
     */
    public void onGotTokenInfo(Activity activity, int responseCode) {
        this.mActivity = activity;
        // A new task is built on every call. The progress dialog's cancel listener sets the field
        // to null, so a later doStartPay builds its own task.
        mUserInfoTask = new HY_HttpInfoTask();
        mProgress = HY_ProgressUtil.showByString(mActivity, "正在请求服务器，请稍候……",
                new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        mUserInfoTask = null;
                    }
                });
        if (mUserInfoTask != null) {
            HY_Log.d(TAG, ".....请求应用服务器，用AccessToken换取UserInfo");
            // startWork does not read the token argument; it builds the login request from
            // mChannelUserInfo instead.
            mUserInfoTask.startWork(activity, responseCode, mChannelUserInfo.getToken(), this);
        }
    }

    /**
     * 八、从渠道获取AccessToken失败——同步
     *
     * @param errorCode
     */
    @Override
    public void onGotError(int errorCode) {
        HY_Log.d(TAG, "onGotError,..... ");
        // Afterwards doStartPay shows the connection-failure toast until a new user info arrives.
        clearLoginResult();
    }

    /**
     * 九、Activity结果转交给渠道SDK
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwards activity results so the SDK can finish flows it started, such as payment
        // screens.
        UnionSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        HY_Log.d(TAG, "支付返回到这里");

    }

    /**
     * 十、横屏、竖屏切换
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        HY_Log.d(TAG, "MethodManager-->onConfigurationChanged");
    }

    /**
     * 十一、Activity生命周期-3
     *
     * @param activity 游戏主Activity
     */
    @Override
    public void onResume(Activity activity) {
        HY_Log.d(TAG, "MethodManager-->onResume");
        UnionSDK.getInstance().onResume(activity);
    }

    /**
     * 十一、Activity生命周期-4
     *
     * @param activity 游戏主Activity
     */
    @Override
    public void onStop(Activity activity) {
        HY_Log.d(TAG, "MethodManager-->onStop");
        UnionSDK.getInstance().onStop(activity);
    }

    /**
     * 十三、Activity生命周期-6
     *
     * @param activity 游戏主Activity
     */
    @Override
    public void onPause(Activity activity) {
        HY_Log.d(TAG, "MethodManager-->onPause");
        UnionSDK.getInstance().onPause(activity);
    }

    /**
     * 十四、Activity生命周期-7
     *
     * @param activity 游戏主Activity
     */
    @Override
    public void onDestroy(Activity activity) {
        // The static user is cleared before the SDK is torn down, so isChannelQuitUI returns false
        // after this point.
        ZalleRen_SDK.mUser = null;
        HY_Log.d(TAG, "MethodManager-->onDestroy");
        UnionSDK.getInstance().onDestroy(activity);
    }

    /**
     * 十五、Appliation生命周期-1
     */
    @Override
    public void applicationDestroy(Activity activity) {
        HY_Log.d(TAG, "MethodManager-->applicationDestroy");
    }


    /**
     * 十六、保存游戏角色信息，支付时使用
     */
    @Override
    public void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo) {
        // Only the reference is kept, and rocketPay reads its fields at payment time. gameRoleInfo
        // must not be null, because the log line below reads from it.
        this.mGameRoleInfo = gameRoleInfo;
        HY_Log.d(TAG, "gameRoleInfo>>>rooleid:" + gameRoleInfo.getRoleId() + "    roleNmae:" + gameRoleInfo.getRoleName());
        HY_Log.d(TAG, "MethodManager-->setExtData");
    }

    /**
     * 登录、下单请求及其回调
     */
    class HY_HttpInfoTask implements UrlRequestCallBack {
        private final static String TAG = "HY";
        /**
         * Set true only when mHttpUtils reports the start of a request, and false when it reports
         * the end or an exception; startWork only logs while it is true.
         */
        public boolean isRunning = false;
        private Activity mContext;
        private ZalleRen_HttpUtils mHttpUtils = new ZalleRen_HttpUtils();
        /**
         * The listener passed to startWork, which receives onGotUserInfo after a successful login
         * request.
         */
        private HY_UserInfoListener userInfo_listener;
        /**
         * 0:登录界面，1：切换界面，2：创建订单界面
         */
        private int state;


        public HY_HttpInfoTask() {

        }

        // 0、1 用AccessToken换取UserInfo，其他创建订单
        public void startWork(Activity mActivity, int method,
                              String mAccessToken, HY_UserInfoListener listener) {
            // Every field is set before doPost, so the callbacks below use this call's state and
            // listener.
            if (!isRunning) {
                this.mContext = mActivity;
                this.state = method;
                this.userInfo_listener = listener;
                HY_Log.d("------->u9_http<-------");
                // Both request types use the same parser; the response's transType, not the method
                // argument, decides how urlRequestEnd handles it.
                final ResultJsonParse channel_parser = new HY_UserInfoParser();
                // Methods 0 and 1 log in, with 0 for first login and 1 for a user switch. Any
                // other value creates an order from mPayParams, which must be non-null.
                if (method == 0 || 1 == method) {
                    // 调用u9平台登陆接口
                    Map<String, String> params = ZalleRen_HttpUtils.getLoginInfoRequest(mChannelUserInfo);
                    // Ext is added after the shared login parameters are built and carries the HY
                    // uid from mChannelUserInfo.
                    params.put("Ext", mChannelUserInfo.getHYuid());
                    mHttpUtils.doPost(mContext, Constants.URL_LOGIN, params, this,
                            channel_parser);
                } else {
                    Map<String, String> params = ZalleRen_HttpUtils
                            .getPayInfoRequest(mPayParams, mChannelUserInfo);
                    // The order request is built from mPayParams and mChannelUserInfo, so both
                    // must be set before method 2 is used.
                    mHttpUtils.doPost(mContext, Constants.URL_PAY, params, this, channel_parser);
                }
            } else {
                HY_Log.e("TAG", "登录重新获取工作正在进行");
            }
        }

        @Override
        public void urlRequestStart(CallBackResult result) {
            isRunning = true;
        }

        @Override
        public void urlRequestEnd(CallBackResult result) {
            // The flag is cleared and the progress dialog closed before the result is read, so a
            // parse failure below still leaves the task able to run again.
            isRunning = false;
            if (mProgress != null) {
                HY_ProgressUtil.dismiss(mProgress);
                mProgress = null;
            }
            try {
                if (result != null && result.obj != null) {
                    ResponseResultVO resultVO = (ResponseResultVO) result.obj;
                    // transType tells login replies from order replies, and responseCode "0" means
                    // success for either one.
                    if (resultVO.transType.equals(TransType.CREATE_USER.toString())) {
                        HY_Log.d(TAG, "登录接口-->resultCode:" + resultVO.responseCode);
                        if (resultVO.responseCode.equals("0")) {
                            //登录接口
                            HY_Log.d(TAG, "登录接口返回success：" + resultVO.message);
                            // The user id goes into the shared user info, and state chooses
                            // between a first login (true) and a user switch (false).
                            mChannelUserInfo.setUserId(resultVO.userId);
                            if (state == 0) {
                                userInfo_listener.onGotUserInfo(mChannelUserInfo, true);
                            } else {
                                userInfo_listener.onGotUserInfo(mChannelUserInfo, false);
                            }

                        } else {
                            HY_Log.d(TAG, "登录接口返回fail：" + resultVO.message);
                            if (mProgress != null) {
                                HY_ProgressUtil.dismiss(mProgress);
                                mProgress = null;
                            }
                            // A failed login reply reports code 1, with the server's response code
                            // and message joined together.
                            mLoginCallBack.onLoginFailed(1, "登录失败:" + resultVO.responseCode + resultVO.message);


                        }

                    } else if (resultVO.transType.equals(TransType.CREATE_ORDER.toString())) {
                        //支付接口
                        HY_Log.d(TAG, "支付接口-->resultCode:" + resultVO.responseCode);
                        if (resultVO.responseCode.equals("0")) {
                            HY_Log.d(TAG, "支付接口返回success：" + resultVO.message);
                            // The server's order id replaces the one in mPayParams before
                            // rocketPay copies it into PayInfo.
                            mPayParams.setOrderId(resultVO.orderId);
                            HY_Log.d(TAG, "创建订单成功后-->mChannelUserInfo：" + mChannelUserInfo.toString());
                            startPayAfter(mContext);

                        } else {
                            HY_Log.d(TAG, "支付接口返回fail：" + resultVO.message);
                            if (mProgress != null) {
                                HY_ProgressUtil.dismiss(mProgress);
                                mProgress = null;
                            }
                            // An order failure reports code 1 with the server's message; unlike
                            // reportFailure, this line does not check mPayCallBack for null.
                            mPayCallBack.onPayCallback(1, resultVO.message);

                        }
                    } else {
                        // Replies of any other type are only logged, and neither callback is
                        // called.
                        HY_Log.d(TAG, "接口传输不对，既不是登录也不是支付：" + resultVO.message);
                    }
                }
            } catch (final Exception e) {
                // An exception on the login path is reported through the login callback, and one
                // on the order path through the pay callback.
                HY_Log.e(TAG, "网络异常，请稍后再试" + e.toString());
                reportFailure("网络异常，请稍后再试:");
            }

        }

        @Override
        public void urlRequestException(CallBackResult result) {
            // Clearing the flag first lets the next startWork call send a request again.
            isRunning = false;
            HY_Log.e(TAG, "urlRequestException:" + result.url + "," + result.param + ","
                    + result.backString);

            // Network errors on order requests go to the pay callback, as rocketPay's do.
            reportFailure("网络异常,请稍后再试:");

            if (mProgress != null) {
                HY_ProgressUtil.dismiss(mProgress);
                mProgress = null;
            }

        }

        /**
         * Login requests (0, 1) fail through the login callback, order requests through the pay
         * callback when there is one.
         */
        private void reportFailure(String message) {
            // State 0 or 1 means a login request, so its failure goes to mLoginCallBack, which
            // must be set; any other state is an order request.
            if (state == 0 || 1 == state) {
                mLoginCallBack.onLoginFailed(1, message);
            } else if (mPayCallBack != null) {
                mPayCallBack.onPayCallback(1, message);
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this singleton, so
     * getInstance must first be called on the main thread for messages 1 and 2 to reach the UI
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages other than 1 and 2 are ignored.
            switch (msg.what) {
                case 1: {
                    // Always sends the app-server request as a first login (0), using the activity
                    // stored most recently.
                    onGotTokenInfo(mActivity, 0);
                    break;
                }
                // Message 2 carries a failed token exchange to the login callback.
                case 2: {
                    mLoginCallBack.onLoginFailed(1, (String) msg.obj);
                    break;
                }
            }
        }
    };
}
