// Stand-in for the AdMob SDK's AdView, which no registry here serves: a plain solid 320x50 (dp) banner
// placeholder with the calls that the ad layer makes. It fetches and shows no ad; while paused it takes no
// clicks.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(255, 179, 0));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (320 * density), (int) (50 * density));
	}

	public void pause() {
		setEnabled(false);
	}

	public void resume() {
		setEnabled(true);
	}

	public void destroy() {
		setBackground(null);
	}
}
