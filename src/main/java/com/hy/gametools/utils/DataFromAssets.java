/*
 * Reads two channel settings once, in the constructor, from hy_channel.properties in assets.
 */
package com.hy.gametools.utils;

import android.app.Activity;

import com.mironia.utils.HY_Utils;

import java.util.Properties;

/**
 * 读取 assets/hy_channel.properties 中的渠道参数
 */
public class DataFromAssets {
	private String mReservedParam1;
	private String channelCallbackUrl;

	public DataFromAssets(Activity activity) {
		// getAssetProperties yields an empty Properties when the file is missing or unreadable, so
		// both values fall back to "" rather than null.
		Properties properties = HY_Utils.getAssetProperties(activity, "hy_channel.properties");
		mReservedParam1 = properties.getProperty("reserved_param1", "");
		channelCallbackUrl = properties.getProperty("channel_callback_url", "");
	}

	public String getmReservedParam1() {
		return mReservedParam1;
	}

	public void setmReservedParam1(String mReservedParam1) {
		this.mReservedParam1 = mReservedParam1;
	}

	public String getChannelCallbackUrl() {
		return channelCallbackUrl;
	}

	@Override
	public String toString() {
		return "DataFromAssets [mReservedParam1=" + mReservedParam1 + ", channelCallbackUrl=" + channelCallbackUrl + "]";
	}
}
