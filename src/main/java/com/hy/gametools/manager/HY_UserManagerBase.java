/*
 * Abstract base that each channel implementation extends. The game calls doLogin, doStartPay,
 * doLogout, setRoleData and the two exit methods, and logout and switch events go to the listener
 * stored here. initApplication and onNewIntent are the only concrete methods. initApplication
 * first fills the static device fields in HY_SimResolve and then starts ReYun tracking, so it must
 * run before anything reads those fields.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.hy.game.reyun.HY_ReYunTrack;
import com.hy.gametools.utils.HY_SimResolve;
import com.mironia.manager.ZalleRen_Callback;

/**
 * 渠道实现的基类：游戏通过它登录、支付、退出，并设置用户监听
 */
public abstract class HY_UserManagerBase implements HY_ActivityStub {
    /**
     * Null until setUserListener is called; subclasses reach it through getUserListener and get
     * null if the game never set one.
     */
    private HY_UserListener mUserListener;

    public HY_UserListener getUserListener() {
        return mUserListener;
    }

    public void setUserListener(HY_UserListener userListener) {
        this.mUserListener = userListener;
    }

    public abstract void doLogin(Activity activity, HY_LoginCallBack loginCallBack);

    public abstract void doLogout(Activity activity, Object object);

    public abstract void doStartPay(Activity activity, HY_PayParams payParams, HY_PayCallBack payCallBack);

    public abstract void doChannelExit(Activity activity, ZalleRen_Callback exitCallback);

    public abstract void doExitQuit(Activity activity, HY_ExitCallback exitCallback);

    public abstract void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo);

    /**
     * 应用启动时：填入设备信息并启动热云统计
     */
    @Override
    public void initApplication(Application application) {
        HY_SimResolve.deviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        WifiManager wifi = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        HY_SimResolve.macAddress = wifi.getConnectionInfo().getMacAddress();
        HY_ReYunTrack.init(application);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
