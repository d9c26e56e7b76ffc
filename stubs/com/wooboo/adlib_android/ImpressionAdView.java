/*
 * Stand-in for the ad library's ImpressionAdView, which can't be had here. The ad service is not
 * rebuilt: this fetches and draws no ad, and only logs the placement it was asked for.
 */
package com.wooboo.adlib_android;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class ImpressionAdView {
	private static final String TAG = "ImpressionAdView";

	/**
	 * Logs the banner's x and y in pixels. The last three arguments are taken and ignored.
	 */
	public static void show(Context context, LinearLayout layout, int x, int y, int color,
			boolean testing, int interval) {
		Log.i(TAG, "show x=" + x + " y=" + y);
	}
}
