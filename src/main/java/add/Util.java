/*
 * Screen-scaling and view-cleanup helpers built around a 640-unit-wide design layout. Each
 * conversion uses scale = display width / SUPPORTSIZEX for both axes, so Y never depends on the
 * display height. setImageSize, setPosition and setBitmapSize turn design units into pixels
 * through getDisplayX and getDisplayY. The clean methods detach drawables and clients from views,
 * and getId looks resources up by name.
 */
package add;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Util {
	public static int SUPPORTSIZEX = 640;
	public static int SUPPORTSIZEY = 960;
	/**
	 * Set by NetworkSender when it is still null.
	 */
	public static Context APPLICATION_CONTEXT = null;

	public static void cleanView(final View view) {
		view.setBackgroundDrawable(null);
	}

	public static void cleanImageView(final ImageView view) {
		view.setImageDrawable(null);
		cleanView(view);
	}

	/**
	 * destroy runs after the clients are cleared; the view must not be used afterwards.
	 */
	public static void cleanWebView(final WebView view) {
		view.stopLoading();
		view.setWebChromeClient(null);
		view.setWebViewClient(null);
		view.clearCache(true);
		view.destroy();
		cleanView(view);
	}

	/**
	 * Visits only direct children, so a nested ViewGroup loses its background but its own children
	 * are left as they are.
	 */
	public static void cleanViewGroup(final ViewGroup viewGroup) {
		int length = viewGroup.getChildCount();
		for (int i = 0; i < length; i++) {
			final View view = viewGroup.getChildAt(i);
			if (view instanceof ImageView) {
				cleanImageView((ImageView) view);
			} else if (view instanceof WebView) {
				cleanWebView((WebView) view);
			} else {
				cleanView(view);
			}
		}
		cleanView(viewGroup);
	}

	public static int getDisplayX(Context context, int ox) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		// Design units to pixels: a 1080-pixel-wide display gives scale 1.6875, so ox 80 becomes
		// 135; the cast truncates.
		float scale = (float) disp.getWidth() / SUPPORTSIZEX;
		int ret = (int) (ox * scale);
		return ret;
	}

	public static int getX(Context context, int ox) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float scale = (float) disp.getWidth() / SUPPORTSIZEX;
		// Inverse of getDisplayX: 135 pixels on that display give back 80 design units.
		int ret = (int) (ox / scale);
		return ret;
	}

	public static int getDisplayY(Context context, int oy) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		// Uses the width ratio, so oy 80 also becomes 135 on a 1080-wide display, whatever its
		// height.
		float scale = (float) disp.getWidth() / SUPPORTSIZEX;
		int ret = (int) (oy * scale);
		return ret;
	}

	public static int getY(Context context, int oy) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float scale = (float) disp.getWidth() / SUPPORTSIZEX;
		int ret = (int) (oy / scale);
		return ret;
	}

	public static int getDispalayWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		return disp.getWidth();
	}

	public static int getDispalayHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		return disp.getHeight();
	}

	/**
	 * -1 for sx or sy leaves that dimension unchanged; the view must already have layout params.
	 */
	public static void setImageSize(Activity act, View view, int sx, int sy) {
		ViewGroup.LayoutParams st = view.getLayoutParams();
		if (sx != -1) {
			st.width = getDisplayX(act, sx);
		}
		if (sy != -1) {
			st.height = getDisplayY(act, sy);
		}
		view.setLayoutParams(st);
	}

	public static void setPosition(Activity act, int resid, int ox, int oy) {
		View view = act.findViewById(resid);
		setPosition(act, view, ox, oy);
	}

	public static void setPosition(Activity act, View view, int ox, int oy) {
		// The cast requires RelativeLayout params; a view under any other parent type throws
		// ClassCastException.
		RelativeLayout.LayoutParams st = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		st.leftMargin = getDisplayX(act, ox);
		st.topMargin = getDisplayY(act, oy);
		view.setLayoutParams(st);
	}

	public static int pixelToDp(Context context, int point) {
		float density = context.getResources().getDisplayMetrics().density;
		// Divides by density and truncates: 100 pixels at density 1.5 gives 66.
		int dp = (int) (point / density);
		return dp;
	}

	public static int dpToPixel(Context context, int point) {
		float density = context.getResources().getDisplayMetrics().density;
		int pixel = (int) (point * density);
		return pixel;
	}

	/**
	 * Swallows any exception, for example when findViewById returns null for resid.
	 */
	public static void setImageSize(Activity act, int resid, int sx, int sy) {
		View view = act.findViewById(resid);
		try {
			setImageSize(act, view, sx, sy);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null if scaling throws, such as for a null bitmap or a target size of 0.
	 */
	public static Bitmap setBitmapSize(Activity act, Bitmap base, int sx, int sy) {
		int x = getDisplayX(act, sx);
		int y = getDisplayY(act, sy);
		try {
			Bitmap bm = Bitmap.createScaledBitmap(base, x, y, true);
			return bm;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Looks the name up in the app's own package; when it is absent, logs an error tagged with the
	 * type and returns 0.
	 */
	public static int getId(Context ctx, String name, String type) {
		Resources r = ctx.getResources();
		int resId = r.getIdentifier(name, type, ctx.getPackageName());
		if (resId == 0) {
			Log.e(type, "Resource \"" + name + "\" not found.");
		}
		return resId;
	}

	public static int getDrawableId(Context ctx, String name) {
		return getId(ctx, name, "drawable");
	}

	public static int getRawId(Context ctx, String name) {
		return getId(ctx, name, "raw");
	}
}
