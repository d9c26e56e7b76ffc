/*
 * Lists the dishes of one category and opens Detail for the tapped dish. It reads "cid" from the
 * intent, takes the title from a fixed seven-entry array, and shows the names from
 * DataHelper.select in a ListView placed above the ad container. The cursor and helper stay open
 * while the activity lives, since both the adapter and the click handler read the cursor, and they
 * are closed in onDestroy.
 */
package com.lanravia.android;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.wooboo.adlib_android.ImpressionAdView;

public class Region extends Activity{
	private int cid;
	private int mid;
	private Cursor myCursor;
	private DataHelper dh ;
	
	protected void onCreate(Bundle icicle){
        super.onCreate(icicle);
		setContentView(R.layout.region);
		LinearLayout adlayout = findViewById(R.id.ad_region);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		double density = dm.density;
		int ad_width = (int) (320 * density);
		int ad_height = (int) (48 * density);
		int x = (dm.widthPixels - ad_width) >> 1;
		int y = dm.heightPixels - ad_height;

		ImpressionAdView.show(this, adlayout, x, y,
				-1, false, 30);
        
        cid = this.getIntent().getExtras().getInt("cid");
        String[] regions = {"四川菜","广东菜","浙江菜","上海菜","湖南菜","山东菜","福建菜"};
        // The cid from CookBook is 1-based, so cid 1 picks index 0; any value outside 1 to 7
        // throws ArrayIndexOutOfBoundsException.
        this.setTitle(regions[cid-1]);
        dh = new DataHelper(this);
        myCursor = dh.select(cid);
        
        ListView listView = new ListView(this);
        SimpleCursorAdapter adapter = 
        	new SimpleCursorAdapter(this,R.layout.region,myCursor,new String[]{"name"},new int[]{R.id.menu});
        listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent();
				// Moves the shared cursor to the clicked row so that column 0, the _id, belongs to
				// that dish; the third row is position 2.
				myCursor.moveToPosition(position);
				mid = myCursor.getInt(0);
				i.putExtra("mid", mid);
				i.setClass(Region.this, Detail.class);
				startActivity(i);
			}
		});

        // The list goes into the region layout above the ad container, so the banner stays shown.
        LinearLayout layout = (LinearLayout) adlayout.getParent();
        layout.addView(listView, layout.indexOfChild(adlayout),
        		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1));
	}

	protected void onDestroy() {
		// The cursor is closed before the helper whose database it reads.
		myCursor.close();
		dh.close();
		super.onDestroy();
	}
}
