/*
 * Shows the launcher list of seven dish categories, each row with a title and a short description,
 * and opens Region for the tapped category. It first opens and closes a DataHelper so the database
 * and its table exist before any other screen queries it. An ad banner is placed at the bottom of
 * the screen, and the list is inserted into the layout above the ad container.
 */
package com.lanravia.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.wooboo.adlib_android.ImpressionAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookBook extends Activity {

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main);
		// Constructing DataHelper already opens the writable database, which on the first run
		// creates and fills the menu table; closing right away releases it because this activity
		// runs no queries.
		DataHelper dh = new DataHelper(this);
		dh.getWritableDatabase();
		dh.close();
		
		LinearLayout adlayout = findViewById(R.id.ad_main);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		double density = dm.density;
		// Banner size is 320 by 48 density-independent units scaled to pixels, so a density of 1.5
		// gives 480 by 72.
		int ad_width = (int) (320 * density);
		int ad_height = (int) (48 * density);
		// ad centred horizontally at the bottom of the screen
		int x = (dm.widthPixels - ad_width) >> 1;
		// The top edge sits one banner height above the screen bottom: 800 pixels tall with a
		// 72-pixel banner gives y = 728.
		int y = dm.heightPixels - ad_height;

		ImpressionAdView.show(this, adlayout, x, y,
				-1, false, 30);

		ListView listView = new ListView(this);
		// The "title" and "info" keys of each row map are bound to the title and info views, and
		// the list order fixes each row's position.
		SimpleAdapter adapter = new SimpleAdapter(this, getData(),
				R.layout.main, new String[] { "title", "info" }, new int[] {
						R.id.title, R.id.info });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent i = new Intent();
				// The cid is 1-based, so the first row sends 1; Region indexes its titles with
				// cid-1 and queries rows by cid, so this list's order must match both.
				i.putExtra("cid", position + 1 );
				i.setClass(CookBook.this, Region.class);
				startActivity(i);
			}
		});
		// The list goes into the main layout above the ad container, so the banner stays shown.
		LinearLayout layout = (LinearLayout) adlayout.getParent();
		// A height of 0 with weight 1 lets the list take all height left over beside the ad
		// container.
		layout.addView(listView, layout.indexOfChild(adlayout),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1));
	}

	/**
	 * Each row gets a fresh HashMap, because reusing one map would make every row show the last
	 * values put.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", "四川菜");
		map.put("info", "四川菜享有“一菜一格,百菜百味”之美誉,以其特有的调味和独特的烹调技法而著称。");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "广东菜");
		map.put("info", "广东菜清而不淡,鲜而不俗;选料精当,品种多样,为岭南饮食文化的代表。");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "浙江菜");
		map
				.put("info",
						"浙江菜主要由杭州、宁波、绍兴三支地方风味菜组成,携手联襟,并驾齐驱。");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "上海菜");
		map
				.put("info",
						"上海菜朴素实惠，以红烧、生偏见长，口味较重，善浓油赤酱，颇有家常风味。");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "湖南菜");
		map
				.put("info",
						"湖南菜刀工精细，形味兼美，调味多变，酸辣著称，讲究原汁，技法多样，尤重煨烤。");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "山东菜");
		map
				.put("info",
						"山东菜是北方菜的代表，特点是：清香、鲜嫩、味纯，讲究清汤和奶汤。");
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", "福建菜");
		map
				.put("info",
						"福建菜尤以”香”、“味”见长，具有清鲜、和醇、荤香、不腻以及汤路广泛的特色。");
		list.add(map);
		return list;
	}
}
