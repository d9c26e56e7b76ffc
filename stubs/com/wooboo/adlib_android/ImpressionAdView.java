/*
 * Stand-in for the ad library's ImpressionAdView, which can't be had here. The ad service is not
 * rebuilt: this fetches no ad; it puts a plain placeholder banner in the given layout and logs the
 * placement it was asked for.
 */
package com.wooboo.adlib_android;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImpressionAdView {
	private static final String TAG = "ImpressionAdView";

	/**
	 * Adds a grey banner reading 广告 to layout and logs its x and y in pixels. The last three
	 * arguments are taken and ignored.
	 */
	public static void show(Context context, LinearLayout layout, int x, int y, int color,
			boolean testing, int interval) {
		TextView banner = new TextView(context);
		banner.setText("广告");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.LTGRAY);
		layout.addView(banner, LinearLayout.LayoutParams.FILL_PARENT,
				(int) (48 * context.getResources().getDisplayMetrics().density));
		Log.i(TAG, "show x=" + x + " y=" + y);
	}
}
