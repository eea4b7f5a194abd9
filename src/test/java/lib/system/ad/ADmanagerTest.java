/*
 * Robolectric tests that drive ADmanager.update through its banner, icon and full-screen modes and
 * check which ad views show and where. They also cover the layer's behaviour after destroy and the
 * rule that an icon button clicks through only once its image has loaded. Each test builds
 * MainActivity against StandInServer and finds the layer by exact class.
 */
package lib.system.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.system.entry.MainActivity;
import lib.system.entry.UtilPos;
import lib.system.entry.Views;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ADmanagerTest {
	private MainActivity activity;
	private ViewGroup content;
	private ADmanager ad;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		content = activity.findViewById(android.R.id.content);
		ad = Views.find(content, ADmanager.class);
	}

	/** The frame of ViewImobileIcon that holds count icons: three in frame 1, two in frame 2. */
	private FrameLayout iconFrame(int count) {
		ViewImobileIcon icons = Views.find(ad, ViewImobileIcon.class);
		for (int i = 0; i < icons.getChildCount(); ++i) {
			FrameLayout frame = (FrameLayout) icons.getChildAt(i);
			// The two frames are told apart by child count alone, and null is returned when
			// neither matches.
			if (frame.getChildCount() == count) {
				return frame;
			}
		}
		return null;
	}

	@Test
	public void eachIconLayoutShowsOnlyWhatItNames() {
		float rg = UtilPos.rg();
		ViewIconAdFrame2 centred = Views.find(ad, ViewIconAdFrame2.class);
		ViewImobileIcon icons = Views.find(ad, ViewImobileIcon.class);
		FrameLayout f1 = iconFrame(3);
		FrameLayout f2 = iconFrame(2);
		// iconAD, y in game units, frame shown, x of the frame in game units
		int[][] layouts = { { 1, 365, 1, 40 }, { 5, 345, 1, 5 }, { 3, 290, 2, 0 }, { 4, 345, 2, 0 } };
		// Each row is checked in turn; for {1, 365, 1, 40}, icon layout 1 must show frame 1, hide
		// frame 2, and shift frame 1 right by 40 * rg.
		for (int[] layout : layouts) {
			ad.update(activity, 0, layout[0], false, false);
			// The row's game y in pixels, offset by the vertical centring margin.
			int y = (int) (layout[1] * rg + UtilPos.oy());
			FrameLayout shown = layout[2] == 1 ? f1 : f2;
			assertEquals(View.GONE, Views.find(ad, ViewIconAdFrame1.class).getVisibility());
			assertEquals(View.VISIBLE, icons.getVisibility());
			assertEquals(View.VISIBLE, shown.getVisibility());
			assertEquals(View.GONE, (shown == f1 ? f2 : f1).getVisibility());
			assertEquals(layout[3] * rg, shown.getTranslationX(), 0.01f);
			// If rg is 1, oy is 0 and gameScreenH is 960, layout 1 expects 960 - 365 - 100 = 495.
			assertEquals(UtilPos.gameScreenH() * rg - y - 100 * rg, shown.getTranslationY(), 0.01f);
			// Only the frame-2 layouts also show ViewIconAdFrame2, padded to x 60 game units plus
			// ox and to the same y.
			assertEquals(layout[2] == 2 ? View.VISIBLE : View.GONE, centred.getVisibility());
			if (layout[2] == 2) {
				assertEquals((int) (60 * rg + UtilPos.ox()), centred.getPaddingLeft());
				assertEquals(y, centred.getPaddingTop());
			}
		}

		// Icon layout 2 hides both the icon view and ViewIconAdFrame2.
		ad.update(activity, 0, 2, false, false);
		assertEquals(View.GONE, icons.getVisibility());
		assertEquals(View.GONE, centred.getVisibility());
	}

	@Test
	public void bannerModesWebPageAndFullScreenFollowUpdate() {
		AdView banner = Views.find(ad, AdView.class);
		ViewInnerWebView page = Views.find(ad, ViewInnerWebView.class);
		ViewImobileAdBig big = Views.find(ad, ViewImobileAdBig.class);
		// The expected banner margin is 468/568 of the display height, e.g. 468 px on a 568 px
		// display.
		int h = activity.getWindowManager().getDefaultDisplay().getHeight();

		// Banner mode 2 with the third flag set puts the banner at bottom centre and shows the
		// inner page.
		ad.update(activity, 2, 0, true, false);
		FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, place.gravity);
		assertEquals((int) (468.0f * h / 568.0f), place.topMargin);
		assertEquals(View.VISIBLE, page.getVisibility());
		assertEquals(View.GONE, big.getVisibility());

		ad.update(activity, 1, 0, false, false);
		assertEquals(Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(View.GONE, page.getVisibility());

		// Banner mode 0 hides the banner.
		ad.update(activity, 0, 0, false, false);
		assertEquals(View.GONE, banner.getVisibility());

		int before = content.getChildCount();
		// Each full-screen call adds one more view to the content, so two calls add two.
		ad.update(activity, 0, 0, false, true);
		ad.update(activity, 0, 0, false, true);
		assertEquals(View.VISIBLE, big.getVisibility());
		assertEquals(before + 2, content.getChildCount());
	}

	@Test
	public void afterDestroyLaterCallsSkipWhatIsGone() {
		ViewIconAdFrame2 centred = Views.find(ad, ViewIconAdFrame2.class);
		AdView banner = Views.find(ad, AdView.class);
		ad.update(activity, 1, 0, false, false);
		// destroy empties ViewIconAdFrame2 and removes the inner WebView.
		ad.destroy();
		assertEquals(0, centred.getChildCount());
		assertNull(Views.find(ad, android.webkit.WebView.class));

		int before = content.getChildCount();
		ad.pause();
		ad.resume(activity);
		// After destroy these calls must not throw; the banner still follows update, but the icons
		// stay hidden and no full-screen view is added.
		ad.update(activity, 0, 3, true, true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.GONE, centred.getVisibility());
		assertEquals(before, content.getChildCount());
	}

	@Test
	public void iconButtonOpensItsPageOnlyOnceItsImageHasLoaded() throws Exception {
		// A button made on its own has no image yet, so clicking it starts nothing.
		ViewIconAdButton early = new ViewIconAdButton(1, 1.0f);
		early.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The second button of the two-icon frame is button 2, and its page name carries that
		// number.
		ViewIconAdButton second = Views.all(Views.find(ad, ViewIconAdFrame2.class), ViewIconAdButton.class).get(1);
		// The image arrives from the server in the background, so the test waits until it is
		// posted.
		assertTrue(Views.await(() -> second.getDrawable() != null));
		second.performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://ad.adserver.example/us/nekocafe_android/homeicon2.html", opened.getDataString());
	}
}
