/*
 * Puts iMobile inline icon ads into two rows: the constructor registers the spot, starts loading,
 * and fills _f1 with three icon frames and _f2 with two, each through its own showAd call.
 * changeAd, called by ADmanager with types 0, 1, 3, 4 and 5, picks one row, shows it and sets its
 * position. Sizes and offsets all scale by UtilPos.rg(). destroy empties both rows and calls the
 * SDK-wide activityDestory.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

import lib.system.entry.UtilPos;

/** [ad] iMobileアイコン */
public class ViewImobileIcon extends FrameLayout
{
	private final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	private final String MEDIA_ID = "YOUR_MEDIA_ID";
	private final String SPOT_ID = "YOUR_ICON_SPOT_ID";
	/** フレーム */
	private FrameLayout _f1 = null;
	/** フレーム2 */
	private FrameLayout _f2 = null;
	
	/**
	 * [LIFE] 構築
	 * @param activity Activity
	 */
	public ViewImobileIcon(Activity activity)
	{
		super(activity);
		
		//利用登録
		ImobileSdkAd.registerSpotInline(activity, PUBLISHER_ID, MEDIA_ID, SPOT_ID);

		//広告の読み込みを開始
		ImobileSdkAd.start(SPOT_ID);
		
		float ratio = UtilPos.rg();
		// With rg 2 the icon width is 220, and dx is the ox origin minus 220.
		int size = (int)(110.0f * ratio);
		int dx = (int)UtilPos.ox() - size;
		int dy = (int)UtilPos.oy() - size;
		
		//アイコンパラメータを指定可能。
		ImobileIconParams params = new ImobileIconParams();
		// One icon per showAd call; each holder frame gets its own call.
		params.setIconNumber(1);
		params.setIconTitleShadowEnable(false); //タイトルのテキストに影をつける場合 true
		params.setIconTitleFontColor("#000000"); //タイトルのテキストのカラーを文字列(#000000) 
		params.setIconTitleEnable(false); //タイトル表示可否
		// The icon width is size while each holder frame is size*2 square, which leaves room
		// around the icon.
		params.setIconViewLayoutWidth(size); //アイコン横幅

		//フレーム
		_f1 = new FrameLayout(activity);
		_f1.setVisibility(View.GONE);
		// This starting Y is replaced by changeAd for every non-zero type.
		_f1.setTranslationY(dy + 150.0f * ratio);
		// Icons sit 110*rg apart; with rg 1 and ox 0, dx is -110, so the x values are -60, 50 and
		// 160.
		_f1.addView(createIcon(activity, size*2, dx + 50.0f * ratio, params));
		_f1.addView(createIcon(activity, size*2, dx + 160.0f * ratio, params));
		_f1.addView(createIcon(activity, size*2, dx + 270.0f * ratio, params));
		addView(_f1);

		//フレーム2
		_f2 = new FrameLayout(activity);
		_f2.setVisibility(View.GONE);
		_f2.setTranslationY(dy + 155.0f * ratio);
		_f2.addView(createIcon(activity, size*2, dx + 440.0f * ratio, params));
		_f2.addView(createIcon(activity, size*2, dx + 550.0f * ratio, params));
		addView(_f2);
	}
	
	/**
	 * [CREATE] アイコンを生成
	 * @param activity Activity
	 * @param size アイコンのサイズ
	 * @param x X位置
	 * @param params アイコンパラメーター
	 * @return 作成されたフレーム
	 */
	private FrameLayout createIcon(Activity activity,int size,float x,ImobileIconParams params)
	{
		FrameLayout frame = new FrameLayout(activity);
		frame.setLayoutParams(new FrameLayout.LayoutParams(size,size));
		// The cast drops any fraction of the offset.
		frame.setTranslationX((int)x);
		ImobileSdkAd.showAd(activity, SPOT_ID, frame, params);
		return frame;
	}
	
	/**
	 * [UPDATE] 状態更新
	 * @param type 広告種類
	 * @param y Y位置
	 */
	public void changeAd(int type,int y)
	{
		float ratio = UtilPos.rg();
		if (type == 0)
		{
			setVisibility(View.GONE); 
			_f1.setVisibility(View.GONE);
			_f2.setVisibility(View.GONE);
		}
		else
		{
			//左
			if (1 == type)
			{
				setVisibility(View.VISIBLE);
				// bringToFront draws the chosen row above the other row.
				_f1.bringToFront();
				_f2.setVisibility(View.GONE);
				_f1.setVisibility(View.VISIBLE);
				_f1.setTranslationX(40.0f * ratio);
				// The row is placed from the bottom: gameScreenH 500, rg 2 and y 740 give 1000 -
				// 740 - 200 = 60.
				_f1.setTranslationY(UtilPos.gameScreenH() * ratio - y - 100.0f * ratio);
			}
			//センタリング
			if (3 == type)
			{
				setVisibility(View.VISIBLE);
				_f2.bringToFront();
				_f1.setVisibility(View.GONE);
				_f2.setVisibility(View.VISIBLE);
				// Types 3 and 4 lay out the same way here; only the y passed by the caller
				// differs.
				_f2.setTranslationX(0);
				_f2.setTranslationY(UtilPos.gameScreenH() * ratio - y - 100.0f * ratio);
			}
			//センタリング2
			if (4 == type)
			{
				setVisibility(View.VISIBLE);
				_f2.bringToFront();
				_f1.setVisibility(View.GONE);
				_f2.setVisibility(View.VISIBLE);
				_f2.setTranslationX(0);
				_f2.setTranslationY(UtilPos.gameScreenH() * ratio - y - 100.0f * ratio);
			}
			//右
			if (5 == type)
			{
				setVisibility(View.VISIBLE);
				_f1.bringToFront();
				_f2.setVisibility(View.GONE);
				_f1.setVisibility(View.VISIBLE);
				// Type 5 uses the same row as type 1, shifted by just 5*rg instead of 40*rg.
				_f1.setTranslationX(5.0f * ratio);
				_f1.setTranslationY(UtilPos.gameScreenH() * ratio - y - 100.0f * ratio);
			}
		}
	}
	
	/**
	 * [LIFE] 破棄
	 */
	public void destroy()
	{
		// Each row is emptied and nulled separately, so a row that is already null is skipped.
		if (null != _f1)
		{
			_f1.removeAllViews();
			_f1 = null;
		}
		if (null != _f2)
		{
			_f2.removeAllViews();
			_f2 = null;
		}
		
		//イモバイル 全体破棄
		ImobileSdkAd.activityDestory();
	}
}
