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
		float c = (float) disp.getWidth() / XnosValue.SUPPORTSIZEX;
		int ret = (int) ((float) ox * c);
		return ret;
	}

	public static int getX(Context context, int ox) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float c = (float) disp.getWidth() / (float) XnosValue.SUPPORTSIZEX;
		int ret = (int) ((float) ox / c);
		return ret;
	}

	public static int getDisplayY(Context context, int oy) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float c = (float) disp.getWidth() / (float) XnosValue.SUPPORTSIZEX;
		int ret = (int) ((float) oy * c);
		return ret;
	}

	public static int getY(Context context, int oy) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float c = (float) disp.getWidth() / (float) XnosValue.SUPPORTSIZEX;
		int ret = (int) ((float) oy / c);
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
		float scale = 1.0f * getDispalayWidth(context) / (float) XnosValue.SUPPORTSIZEX;

		int ysize = (int) ((float) XnosValue.SUPPORTSIZEY * scale);
		int topy = getDispalayHeight(context) - 40 - ysize;

		int xx = (int) ((float) w * scale);
		int yy = (int) ((float) h * scale);
		view.setLayoutParams(new ViewGroup.LayoutParams(xx, yy));

		x = (int) ((float) x * scale);
		y = (int) ((float) y * scale + topy);
		view.setTranslationX(x);
		view.setTranslationY(y);
	}
}
