/*
 * Declares the calls an implementation must handle: activity lifecycle and result callbacks, new
 * intents, configuration changes, application setup and teardown, and a boolean query
 * isChannelQuitUI.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

public interface HY_ActivityStub {


    void onCreate(Activity mActivity);

    void onPause(Activity mActivity);

    void onResume(Activity mActivity);

    void onDestroy(Activity mActivity);

    void onStop(Activity mActivity);

    void onRestart(Activity mActivity);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity act, int requestCode, int resultCode, Intent intent);

    void initApplication(Application mApplication);

    /**
     * applicationInit also receives whether the game runs in landscape.
     */
    void applicationInit(Activity mActivity, boolean isLandscape);

    void applicationDestroy(Activity mActivity);

    void onConfigurationChanged(Configuration newConfig);

    boolean isChannelQuitUI();

}
