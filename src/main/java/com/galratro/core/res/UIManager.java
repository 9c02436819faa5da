/*
 * Resolves layout and view ids from resource names at run time, by delegating to HY_Utils.
 */
package com.galratro.core.res;

import android.content.Context;

import com.mironia.utils.HY_Utils;

/**
 * 按名称查找资源
 */
public class UIManager {

    public static int getLayout(Context context, String name) {
        return HY_Utils.getLayoutId(context, name);
    }

    public static int getID(Context context, String name) {
        return HY_Utils.getId(context, name);
    }
}
