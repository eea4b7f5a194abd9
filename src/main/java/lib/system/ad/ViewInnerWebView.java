package lib.system.ad;

import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import add.Util;
import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;

/** [ad] 内部HTML */
public class ViewInnerWebView extends FrameLayout
{
	/** WebView */
	private WebView _web = null;

	/**
	 * [LIFE] 構築
	 */
	public ViewInnerWebView()
	{
		super(UtilWithConext.staticContext());
		_web = new WebView(getContext());
		_web.setHorizontalScrollBarEnabled(false);
		_web.setVerticalScrollBarEnabled(false);
		addView(_web, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * [ACT] ページを読み込む
	 * @param url URL
	 */
	public void changeURL(String url)
	{
		_web.loadUrl(url);
	}

	/**
	 * [LIFE] サスペンド
	 */
	public void pause()
	{
		_web.onPause();
	}

	/**
	 * [LIFE] リジューム 位置とサイズを決める
	 * @param x X位置(px)
	 * @param y Y位置(px)
	 * @param w 幅(ゲーム単位)
	 * @param h 高さ(ゲーム単位)
	 * @param pageWidth ページの幅
	 */
	public void resume(int x, int y, int w, int h, int pageWidth)
	{
		int pw = (int) (w * UtilPos.rg());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pw, (int) (h * UtilPos.rg()),
				Gravity.LEFT | Gravity.TOP);
		params.setMargins(x, y, 0, 0);
		setLayoutParams(params);
		_web.setInitialScale(100 * pw / pageWidth);
		_web.onResume();
	}

	/**
	 * [LIFE] 破棄
	 */
	public void destroy()
	{
		Util.cleanWebView(_web);
		removeView(_web);
		_web = null;
	}
}
