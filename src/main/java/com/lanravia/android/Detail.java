/*
 * Shows one dish in three tabs: a picture, the material text and the make text. It reads "mid"
 * from the intent and fetches that row through DataHelper. The cursor stays open on that row until
 * onDestroy, because createTabContent reads it whenever a tab's content is built.
 */
package com.lanravia.android;

import android.app.TabActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class Detail extends TabActivity implements TabHost.TabContentFactory {
	private static final String TAG = "COOKBOOK";
	private int mid;
	private DataHelper dh;
	private Cursor myCursor;

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		mid = this.getIntent().getExtras().getInt("mid");
		dh = new DataHelper(this);
		myCursor = dh.fetch(mid);
		// Column 2 is the dish name in fetch's column list.
		this.setTitle(myCursor.getString(2));
		TabHost mTabHost = getTabHost();
		mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator("预览",
				getResources().getDrawable(R.drawable.preview)).setContent(this));
		mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator("原料",
				getResources().getDrawable(R.drawable.material)).setContent(this));
		mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator("制作",
				getResources().getDrawable(R.drawable.make)).setContent(this));
	}

	protected void onDestroy() {
		myCursor.close();
		dh.close();
		super.onDestroy();
	}

	public View createTabContent(String tag) {
		View view = null;
		String content = "";
		if (tag.equals("tab1")) {
			ImageView iv = new ImageView(this);
			// The picture is found by name: mid 12 looks for drawable "cookbook_12", and
			// getIdentifier returns 0 when none exists.
			String preview = "cookbook_" + Integer.toString(mid);
			Log.v(TAG, preview);
			int id = this.getResources().getIdentifier(preview, "drawable",this.getPackageName());
			Log.v(TAG, Integer.toString(id));
			iv.setImageResource(id);
			view = iv;
		} else {
			if (tag.equals("tab2")) {
				// Column 3 is material and column 4 is make; any other tag leaves the text empty.
				content = myCursor.getString(3);
			} else if (tag.equals("tab3")) {
				content = myCursor.getString(4);
			}

			TextView tv = new TextView(this);
			tv.setText(content);
			view = tv;
		}
		return view;
	}
}
