/*
 * Hosts every ad view as a full-screen FrameLayout stacked over the app. The constructor builds
 * the children, and each one starts hidden except the AdStir banner, which is never stored and so
 * stays as added. update switches views on per call from the banner, icon, web view and
 * interstitial flags. pause and resume forward to the inner web view and the AdMob view. destroy
 * releases the views and nulls their fields, and every later method checks for null, so calls
 * after destroy skip whatever was released.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ad_stir.webview.AdstirMraidView;
import com.google.android.gms.ads.AdView;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import lib.system.entry.UtilPos;

/** [ad] */
public class ADmanager extends FrameLayout
{
	/** WrapContent */
	private final static int WC = LayoutParams.WRAP_CONTENT;
	/** 内部HTML */
	private ViewInnerWebView _helpFrame = null;
	/** アイコン広告フレーム1 */
	private ViewIconAdFrame1 _iconAdFrame = null;
	/** アイコン広告フレーム2 */
	private ViewIconAdFrame2 _iconAdFrame2 = null;
	/** イモバイル全画面広告 */
	private ViewImobileAdBig _imobile_big = null;
	/** イモバイルアイコン広告 */
	private ViewImobileIcon _imobile_icon = null;
	/** AdMob広告 */
	private AdView adView = null;
	
	/**
	 * [LIFE] 構築
	 * @param activity Activity
	 */
	public ADmanager(Activity activity)
	{
		super(activity);

		//レイアウトパラメータ
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		//アイコン広告フレーム1
		_iconAdFrame = new ViewIconAdFrame1();
		// Children start GONE so that only what a later update call selects is shown.
		_iconAdFrame.setVisibility(View.GONE);
		addView(_iconAdFrame);
		
		//アイコン広告フレーム2
		_iconAdFrame2 = new ViewIconAdFrame2();
		_iconAdFrame2.setVisibility(View.GONE);
		addView(_iconAdFrame2);
		
		//内部HTML
		_helpFrame = new ViewInnerWebView();
		_helpFrame.setVisibility(View.GONE);
		_helpFrame.changeURL("http://ad.adserver.example/us/nekocafe_android/webview.html");
		addView(_helpFrame);
		
		//イモバイル全画面広告
		_imobile_big = new ViewImobileAdBig(activity);
		// The two-argument overload is needed because the one-argument setVisibility of this view
		// does nothing; with GONE it hides the frame without calling showAd.
		_imobile_big.setVisibility(activity, View.GONE);
		addView(_imobile_big);
		
		//イモバイルアイコン広告
		_imobile_icon = new ViewImobileIcon(activity);
		_imobile_icon.setVisibility(View.GONE);
		addView(_imobile_icon);
		
		//AdMob広告
		adView = new AdView(activity);
		adView.setVisibility(View.GONE);
		addView(adView);
		
		//AdStirバナー広告
		AdstirMraidView adstirView = new AdstirMraidView(activity,"YOUR_ADSTIR_MEDIA_ID", 1,AdstirMraidView.AdSize.Size320x50,50L);

		WindowManager wm = (WindowManager)activity.getSystemService(Activity.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		// getHeight is in pixels: a 1136-pixel display gives screenscale 2.0 and PositionY 936, so
		// the banner sits 936 pixels from the top.
		float screenscale = disp.getHeight() / 568.0f;			
		//ディスプレイサイズから逆算
		int PositionY = (int)(468.0f*screenscale);
		// Keeps the display awake while this window is shown; update adds the same flag again for
		// banner types 1 and 2.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(WC,WC);
		adParams.gravity=Gravity.CENTER_HORIZONTAL;
		// Vertical position comes only from the top margin, because the gravity sets just
		// horizontal centering.
		adParams.setMargins(0, PositionY, 0, 0);
		adstirView.setLayoutParams(adParams);

		// Because no field holds this view, pause, resume, update and destroy never change it.
		addView(adstirView);
	}

	/**
	 * [LIFE] サスペンド
	 */
	public void pause()
	{
		if (null != _helpFrame) _helpFrame.pause();
		if (null != adView) adView.pause();
	}

	/**
	 * [LIFE] リジューム
	 * @param activity Activity
	 */
	public void resume(Activity activity)
	{
		if (null != _helpFrame)
		{
			float rg = UtilPos.rg();
			// Offsets scale with rg and are shifted by the ox/oy origin: rg 2 and ox 10 give ox =
			// 810.
			int ox = (int)(400.0f*rg+UtilPos.ox());
			int oy = (int)(283.0f*rg+UtilPos.oy());
			_helpFrame.resume(ox,oy,240,240,320);
		}
		if (null != adView) adView.resume();
	}

	/**
	 * [LIFE] 破棄
	 */
	public void destroy()
	{
		//イモバイル 全体破棄
		ImobileSdkAd.activityDestory();
		
		// Each released view is nulled so that pause, resume and update skip it afterwards.
		if (null != adView)
		{
			adView.destroy();
			adView = null;
		}
		
		//イモバイルアイコン広告
		if (null != _imobile_icon)
		{
			
			// update() lays out icons only while all three icon views are non-null, so this alone
			// stops icon layout.
			_imobile_icon = null;
		}
		
		//イモバイル全画面広告
		if (null != _imobile_big)
		{
			// Only the reference is dropped; the view stays a child of this layout.
			_imobile_big = null;
		}
		
		//内部HTML
		if (null != _helpFrame)
		{
			_helpFrame.destroy();
			_helpFrame = null;
		}
		
		//アイコン広告 センタリング
		if (null != _iconAdFrame2)
		{
			_iconAdFrame2.destroy();
			_iconAdFrame2 = null;
		}
		
		//アイコン広告
		if (null != _iconAdFrame)
		{
			_iconAdFrame.destroy();
			_iconAdFrame = null;
		}
	}
	
	/**
	 * [UPDATE_DRAW] 広告状況による再描画
	 * @param activity Activity
	 * @param bannerAD バナー広告
	 * @param iconAD アイコン広告
	 * @param webview ウェブビュー
	 * @param interstitial インタースティシャル
	 */
	public void update(Activity activity,int bannerAD,int iconAD,boolean webview,boolean interstitial)
	{
		// Everything is hidden first, so only the layout for this iconAD shows; values other than
		// 1, 3, 4 and 5 leave all icons hidden. 1 and 5 use only _imobile_icon; 3 and 4 also show
		// _iconAdFrame2.
		if ((null != _iconAdFrame) && (null != _iconAdFrame2) && (null != _imobile_icon))
		{
			_iconAdFrame.setVisibility(View.GONE);
			_iconAdFrame2.setVisibility(View.GONE);
			// Type 0 hides the whole icon view and both of its rows before a layout is chosen.
			_imobile_icon.changeAd(0, 0);

			//左下
			if (1 == iconAD)
			{
				// With rg 1.5 and oy 20 this gives 567; changeAd uses it to place the row from the
				// bottom.
				int oy = (int)(365.0f*UtilPos.rg()+UtilPos.oy());
				_imobile_icon.changeAd(1, oy);
			}
			//センタリング
			if (3 == iconAD)
			{
				int ox = (int)(60.0f*UtilPos.rg()+UtilPos.ox());
				int oy = (int)(290.0f*UtilPos.rg()+UtilPos.oy());
				// The same oy is passed on to the iMobile row so that both icon sets line up.
				_iconAdFrame2.changePadding(ox, oy);
				_iconAdFrame2.setVisibility(View.VISIBLE);
				
				_imobile_icon.changeAd(3, oy);
			}
			//センタリング2
			if (4 == iconAD)
			{
				int ox = (int)(60.0f*UtilPos.rg()+UtilPos.ox());
				int oy = (int)(345.0f*UtilPos.rg()+UtilPos.oy());
				_iconAdFrame2.changePadding(ox, oy);
				_iconAdFrame2.setVisibility(View.VISIBLE);
				
				_imobile_icon.changeAd(4, oy);
			}
			//右下
			if (5 == iconAD)
			{
				int oy = (int)(345.0f*UtilPos.rg()+UtilPos.oy());
				_imobile_icon.changeAd(5, oy);
			}
		}
		
		//内部HTML
		if (null != _helpFrame) _helpFrame.setVisibility(webview ? View.VISIBLE : View.GONE);
		
		//Google AdMob
		if (null != adView)
		{
			//センタリング
			if (1 == bannerAD)
			{
				// Type 1 repeats the position the constructor gives the AdStir banner.
				WindowManager wm = (WindowManager)activity.getSystemService(Activity.WINDOW_SERVICE);
				Display disp = wm.getDefaultDisplay();
				int h = disp.getHeight();
				float screenscale = h / 568.0f;
				
				//ディスプレイサイズから逆算
				int PositionY = (int)(468.0f*screenscale);
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(WC,WC);
				adParams.gravity=Gravity.CENTER_HORIZONTAL;
				adParams.setMargins(0, PositionY, 0, 0);
				adView.setLayoutParams(adParams);

				adView.setVisibility(View.VISIBLE);
			}
			//センタリング 下
			if (2 == bannerAD)
			{
				WindowManager wm = (WindowManager)activity.getSystemService(Activity.WINDOW_SERVICE);
				Display disp = wm.getDefaultDisplay();
				int h = disp.getHeight();
				float screenscale = h / 568.0f;
				
				//ディスプレイサイズから逆算
				int PositionY = (int)(468.0f*screenscale);
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(WC,WC);
			    // Type 2 differs from type 1 only by adding BOTTOM to the gravity, while keeping
			    // the same top margin.
			    adParams.gravity=Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			    adParams.setMargins(0, PositionY, 0, 0);
			    adView.setLayoutParams(adParams);

				adView.setVisibility(View.VISIBLE);
			}
			//非表示
			if (0 == bannerAD)
			{
				// bannerAD values other than 0, 1 and 2 leave the AdMob visibility as it is.
				adView.setVisibility(View.GONE);
			}
		}
		
		//イモバイル全画面広告
		// Every call with interstitial true calls showAd again, not just the first.
		if (null != _imobile_big) _imobile_big.setVisibility(activity,interstitial ? View.VISIBLE : View.GONE);
	}
}
