/*
 * Same width-based design-unit scaling as Util, but driven by XnosValue.SUPPORTSIZEX, plus setpos,
 * which places a view inside a 640 by 960 design area shown near the bottom of the screen.
 */
package add;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class UtilPos {

	public static int getDisplayX(Context context, int ox) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float scale = (float) disp.getWidth() / XnosValue.SUPPORTSIZEX;
		int ret = (int) (ox * scale);
		return ret;
	}

	public static int getX(Context context, int ox) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float scale = (float) disp.getWidth() / XnosValue.SUPPORTSIZEX;
		int ret = (int) (ox / scale);
		return ret;
	}

	public static int getDisplayY(Context context, int oy) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float scale = (float) disp.getWidth() / XnosValue.SUPPORTSIZEX;
		int ret = (int) (oy * scale);
		return ret;
	}

	public static int getY(Context context, int oy) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float scale = (float) disp.getWidth() / XnosValue.SUPPORTSIZEX;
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

	public static void setpos(Context context,
		View view, int x, int y, int w, int h) {
		// Fits the 960-unit design height to the width scale and leaves 40 pixels below it: on a
		// 640 by 1136 display scale is 1, ysize 960 and topy 1136-40-960 = 136.
		float scale = 1.0f * getDispalayWidth(context) / XnosValue.SUPPORTSIZEX;

		int ysize = (int) (XnosValue.SUPPORTSIZEY * scale);
		int topy = getDispalayHeight(context) - 40 - ysize;

		int xx = (int) (w * scale);
		int yy = (int) (h * scale);
		// Replaces the existing params with a size-only instance, so earlier margins and rules are
		// lost.
		view.setLayoutParams(new ViewGroup.LayoutParams(xx, yy));

		x = (int) (x * scale);
		y = (int) (y * scale + topy);
		// Positions by translation, not margins: design point (10, 20) on that display lands at
		// (10, 156).
		view.setTranslationX(x);
		view.setTranslationY(y);
	}
}
