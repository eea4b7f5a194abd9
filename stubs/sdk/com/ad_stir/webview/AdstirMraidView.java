// Stand-in for the AdStir SDK's banner view, which no registry here serves: a plain solid placeholder of
// the given size (dp). It fetches and shows no ad.
package com.ad_stir.webview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdstirMraidView extends View {
	public enum AdSize {
		Size320x50(320, 50);

		final int width;
		final int height;

		AdSize(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	private final AdSize size;

	public AdstirMraidView(Activity activity, String mediaId, int spotNo, AdSize size, long interval) {
		super(activity);
		this.size = size;
		setBackgroundColor(Color.rgb(0, 137, 123));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
	}
}
