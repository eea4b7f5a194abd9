package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

/** [ad] iMobile全画面表示 */
public class ViewImobileAdBig extends FrameLayout
{
	private final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	private final String MEDIA_ID = "YOUR_MEDIA_ID";
	private final String SPOT_ID = "YOUR_FULLSCREEN_SPOT_ID";

	/**
	 * [LIFE] 構築
	 * @param activity Activity
	 */
	public ViewImobileAdBig(Activity activity)
	{
		// Registers and starts loading at construction, so the ad can be loaded before showAd is
		// called.
		super(activity);

		//利用登録
		ImobileSdkAd.registerSpotFullScreen(activity, PUBLISHER_ID, MEDIA_ID, SPOT_ID);

		//広告の読み込みを開始
		ImobileSdkAd.start(SPOT_ID);
	}

	/**
	 * [ACT] 無効 setVisibility(Activity,int)を使用
	 * @param visible View.VISIBLE or View.GONE
	 */
	@Deprecated
	@Override
	public void setVisibility(int visible) {}
	
	/**
	 * [ACT] インタースティシャル全画面表示可否設定
	 * @param activity Activity
	 * @param visible View.VISIBLE or View.GONE
	 */
	public void setVisibility(Activity activity,int visible)
	{
		// super is needed because this class's one-argument setVisibility does nothing. Each
		// VISIBLE call requests the ad again.
		super.setVisibility(visible);
		if (visible == View.VISIBLE)
		{
			//広告表示
			ImobileSdkAd.showAd(activity, SPOT_ID);
		}
	}
}
