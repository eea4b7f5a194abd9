/*
 * One Robolectric test takes MainActivity through its lifecycle and checks the ad layer's parts
 * and placement, the user page button, and the forwarding of pause, resume and destroy to the
 * banner and the inner page.
 */
package lib.system.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ad_stir.webview.AdstirMraidView;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import add.NetworkActivity;
import lib.system.ad.ADmanager;
import lib.system.ad.ViewIconAdFrame1;
import lib.system.ad.ViewIconAdFrame2;
import lib.system.ad.ViewImobileAdBig;
import lib.system.ad.ViewImobileIcon;
import lib.system.ad.ViewInnerWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsWithUserPageButtonAndAdLayerAndForwardsItsLifecycle() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		View content = activity.findViewById(android.R.id.content);

		ADmanager ad = Views.find(content, ADmanager.class);
		// Views.find matches the exact class, so for example a ViewIconAdFrame2 does not count as
		// the ViewIconAdFrame1 part.
		for (Class<? extends View> part : new Class[] { ViewIconAdFrame1.class, ViewIconAdFrame2.class,
				ViewInnerWebView.class, ViewImobileAdBig.class, ViewImobileIcon.class, AdView.class,
				AdstirMraidView.class }) {
			assertNotNull(part.getSimpleName(), Views.find(ad, part));
		}
		AdView banner = Views.find(ad, AdView.class);
		assertEquals(View.VISIBLE, banner.getVisibility());
		int h = activity.getWindowManager().getDefaultDisplay().getHeight();
		FrameLayout.LayoutParams adstir = (FrameLayout.LayoutParams) Views.find(ad, AdstirMraidView.class)
				.getLayoutParams();
		assertEquals((int) (468.0f * h / 568.0f), adstir.topMargin);
		// The AdstirMraidView must be the layer's last child, so it draws above the other ad
		// views.
		assertEquals(ad.getChildCount() - 1, ad.indexOfChild(Views.find(ad, AdstirMraidView.class)));

		Button user = Views.find(content, Button.class);
		assertEquals("User page", user.getText().toString());
		user.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NetworkActivity.class.getName(), started.getComponent().getClassName());

		WebView page = Views.find(ad, WebView.class);
		controller.pause();
		// Pausing the activity must reach both the inner WebView and the banner; this AdView's
		// pause only disables it.
		assertTrue(shadowOf(page).wasOnPauseCalled());
		assertFalse(banner.isEnabled());
		controller.resume();
		assertTrue(banner.isEnabled());
		FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) Views.find(ad, ViewInnerWebView.class)
				.getLayoutParams();
		// On resume the inner page is placed at game point (400, 283), 240 game units wide, in
		// pixels scaled by rg and shifted by the centring offsets.
		assertEquals((int) (400 * UtilPos.rg() + UtilPos.ox()), place.leftMargin);
		assertEquals((int) (283 * UtilPos.rg() + UtilPos.oy()), place.topMargin);
		assertEquals((int) (240 * UtilPos.rg()), place.width);

		controller.pause().stop().destroy();
		// Destroying the activity destroys the WebView and removes it from the layer.
		assertTrue(shadowOf(page).wasDestroyCalled());
		assertNull(Views.find(ad, WebView.class));
	}
}
