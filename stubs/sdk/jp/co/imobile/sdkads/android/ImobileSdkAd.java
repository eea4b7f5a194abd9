// Stand-in for the i-mobile SDK, which no registry here serves. It keeps which spots are registered and
// started, and shows a plain solid placeholder where the ad layer shows an ad: a full-screen view over the
// activity for a full-screen spot, a row of square icons in the given container for an inline spot.
// A spot that is not registered and started shows nothing; activityDestory() forgets them all.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImobileSdkAd {
	private static final Map<String, Boolean> registered = new HashMap<String, Boolean>();
	private static final Set<String> started = new HashSet<String>();

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.put(spotId, true);
	}

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.put(spotId, false);
	}

	public static void start(String spotId) {
		if (registered.containsKey(spotId)) {
			started.add(spotId);
		}
	}

	public static void showAd(Activity activity, String spotId) {
		if (started.contains(spotId) && registered.get(spotId)) {
			View ad = new View(activity);
			ad.setBackgroundColor(Color.rgb(94, 53, 177));
			activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public static void showAd(Activity activity, String spotId, ViewGroup container, ImobileIconParams params) {
		if (started.contains(spotId) && !registered.get(spotId)) {
			LinearLayout row = new LinearLayout(activity);
			for (int i = 0; i < params.iconNumber; ++i) {
				View icon = new View(activity);
				icon.setBackgroundColor(Color.rgb(216, 27, 96));
				row.addView(icon, params.iconViewLayoutWidth, params.iconViewLayoutWidth);
			}
			container.addView(row);
		}
	}

	public static void activityDestory() {
		registered.clear();
		started.clear();
	}
}
