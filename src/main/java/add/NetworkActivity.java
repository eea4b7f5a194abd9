/*
 * Full-screen screen that first reports player progress through NetworkSender and then shows a
 * player page in a WebView above a close button. The WebView is only loaded and attached inside
 * the sender's callback, which runs after the background request ends, whether it succeeded or
 * not. Links tapped in the page are handed to the system as view intents instead of loading in
 * place.
 */
package add;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

public class NetworkActivity extends Activity {

	/**
	 * Starts this activity by class name inside the caller's package; CLEAR_TOP closes activities
	 * above an existing instance in its task.
	 */
	public static void call(Activity act) {
		Intent intent = new Intent();
		String pkg = act.getPackageName();
		String cls = NetworkActivity.class.getName();
		intent.setClassName(pkg, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		act.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Activity _this = this;

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Has to come before setContentView below, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// getUID returns null on any failure, and String.format then writes the text null into the
		// page URL.
		final String uid = UIDcreater.getUID(_this);

		final RelativeLayout root = new RelativeLayout(this);
		setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		Resources res = getResources();

		final ImageView cl = new ImageView(this);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		cl.setLayoutParams(params2);
		Bitmap bm = BitmapFactory.decodeResource(res, Util.getDrawableId(cl.getContext(), "btn_close_long"));
		// Id 1 is the anchor the WebView's ABOVE rule refers to.
		cl.setId(1);
		// Sized 640 by 80 design units, each multiplied by displayWidth/640: on a 1080-pixel-wide
		// display that is 1080 by 135 pixels.
		cl.setImageBitmap(Util.setBitmapSize(_this, bm, Util.SUPPORTSIZEX, 80));
		cl.setScaleType(ScaleType.MATRIX);
		cl.setBackgroundColor(Color.TRANSPARENT);
		cl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				_this.finish();
			}
		});
		root.addView(cl);

		final WebView view = new WebView(this);
		// Zoom percent relative to a 320-unit-wide page: a 640-pixel-wide display gives scale 2.0
		// and an initial scale of 200.
		double scale = UtilPos.getDispalayWidth(_this) / 320.0;
		view.setInitialScale((int) (100 * scale));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ABOVE, 1);
		view.setLayoutParams(params);
		view.setHorizontalScrollBarEnabled(false);
		view.setVerticalScrollBarEnabled(false);
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setPluginsEnabled(true);
		view.setBackgroundColor(Color.WHITE);

		view.setWebViewClient(new CustomWebviewClient());
		view.clearCache(true);

		NetworkSenderCallback finish = new NetworkSenderCallback() {
			@Override
			public void result() {
				// Runs on the UI thread; the height of 1136 design units becomes 1136*1080/640 =
				// 1917 pixels on a 1080-wide display.
				String url = String.format(XnosValue.XGC_USER_PAGE_URL, XnosValue.XGC_SERIES_ID, uid);
				view.loadUrl(url);
				root.addView(view);
				Util.setImageSize(_this, view, Util.SUPPORTSIZEX, 1136);
			}
		};

		NetworkSender sender = new NetworkSender(uid, this, finish);
		sender.execute();
	}

	class CustomWebviewClient extends WebViewClient {
		protected String checkCustomScheme(final String url) {
			// Finds android_ anywhere in the URL and keeps it and everything after it: a URL
			// ending in ?to=android_x gives android_x; one without the marker gives null.
			int p = url.indexOf("android_");
			return (-1 == p) ? null : url.substring(p, url.length());
		}

		protected void startActivityFromUrl(String url) {
			Intent intnt = new Intent(android.content.Intent.ACTION_VIEW);
			intnt.setData(Uri.parse(url));
			intnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intnt);
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			final String custom_url = checkCustomScheme(url);
			if (custom_url != null) {
				startActivityFromUrl(custom_url);
			} else {
				startActivityFromUrl(url);
			}
			return true;
		}
	}

}
