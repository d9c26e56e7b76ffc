/*
 * Drives the CookBook, Region and Detail activities under Robolectric. It checks what each screen
 * lists, that each shows one ad banner, and which activity and extra a tap starts. Each test
 * builds its screen directly with the extra the previous screen would send, so the cid and mid
 * values tie the tests together.
 */
package com.lanravia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The three screens as the app joins them: CookBook to Region to Detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Kept in list order: position i must show CUISINES[i], and the tap on position 2 expects cid
	 * 3.
	 */
	private static final String[] CUISINES = { "四川菜", "广东菜", "浙江菜", "上海菜", "湖南菜", "山东菜",
			"福建菜" };

	/** The list stands in the screen's layout, beside the ad container. */
	private static ListView list(Activity activity) {
		// Looks only at the direct children of the activity's root layout. A list nested deeper
		// gives null, and the caller then fails on it.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof ListView) {
				return (ListView) layout.getChildAt(i);
			}
		}
		return null;
	}

	/** Whether the one banner that the ad stand-in put up is on the screen. */
	private static boolean bannerShown(Activity activity) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, "广告", View.FIND_VIEWS_WITH_TEXT);
		// False if the text 广告 is on more or fewer than one view, or if that view has no visible
		// area on screen.
		return found.size() == 1 && found.get(0).getGlobalVisibleRect(new Rect());
	}

	private static String text(ListView list, int position, int id) {
		// A null convertView makes the adapter build a fresh row on each call, so no earlier row
		// is reused.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Intent tap(Activity activity, int position) {
		ListView list = list(activity);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		// Gives the intent that the click started, or null if there is none. Robolectric takes it
		// off its queue, so a second call would see the next one.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	@Config(qualifiers = "w400dp-h700dp-hdpi")
	public void cookBookListsCuisinesPlacesBannerAndOpensRegion() {
		Activity activity = Robolectric.setupActivity(CookBook.class);
		assertTrue(activity.getDatabasePath("cookbook.db").exists());
		ListView list = list(activity);
		assertEquals(CUISINES.length, list.getAdapter().getCount());
		for (int i = 0; i < CUISINES.length; i++) {
			assertEquals(CUISINES[i], text(list, i, R.id.title));
			assertTrue(text(list, i, R.id.info).startsWith(CUISINES[i]));
		}
		// 400x700 dp at density 1.5 is 600x1050 px; the 480x72 px banner is centred at the bottom.
		assertEquals("show x=60 y=978", ShadowLog.getLogsForTag("ImpressionAdView").get(0).msg);
		// By the same numbers, x = (600 − 480) / 2 = 60 and y = 1050 − 72 = 978. The stub only
		// logs the position it is given, so whether the banner is actually on screen is checked
		// separately.
		assertTrue(bannerShown(activity));

		Intent started = tap(activity, 2);
		assertEquals(Region.class.getName(), started.getComponent().getClassName());
		// Position 2 is 浙江菜, the third cuisine, so cid is expected to be its position plus one.
		assertEquals(3, started.getIntExtra("cid", 0));
	}

	@Test
	public void regionListsOneCuisineAndOpensTheTappedDish() {
		Activity activity = Robolectric.buildActivity(Region.class,
				new Intent().putExtra("cid", 2)).setup().get();
		// cid 2 names the second cuisine, the same position-plus-one rule as on CookBook.
		assertEquals("广东菜", activity.getTitle());
		assertTrue(bannerShown(activity));
		ListView list = list(activity);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("白切鸡", text(list, 0, R.id.menu));
		assertEquals("咕噜肉", text(list, 1, R.id.menu));

		Intent started = tap(activity, 1);
		assertEquals(Detail.class.getName(), started.getComponent().getClassName());
		assertEquals(4, started.getIntExtra("mid", 0));
	}

	@Test
	public void detailShowsTheDishInThreeTabs() {
		Detail activity = Robolectric.buildActivity(Detail.class,
				new Intent().putExtra("mid", 4)).setup().get();
		assertEquals("咕噜肉", activity.getTitle());
		TabHost tabs = activity.getTabHost();

		// The first tab must be an image made from cookbook_4, matching mid 4. The other two tabs
		// are text views, and only their opening words are checked.
		ImageView preview = (ImageView) tabs.getCurrentView();
		assertEquals(R.drawable.cookbook_4, shadowOf(preview.getDrawable()).getCreatedFromResId());
		tabs.setCurrentTab(1);
		assertTrue(((TextView) tabs.getCurrentView()).getText().toString().startsWith("梅头肉"));
		tabs.setCurrentTab(2);
		assertTrue(((TextView) tabs.getCurrentView()).getText().toString().startsWith("肉切块"));
	}
}
