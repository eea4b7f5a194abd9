/*
 * A horizontal row of icon ad buttons, three by default or the count a subclass passes, numbered
 * from 1; each button starts as it is added, and destroy destroys every button before emptying the
 * row.
 */
package lib.system.ad;

import android.widget.LinearLayout;

import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;

/** [ad] アイコン広告フレーム1 (ボタン1〜3を横に並べる) */
public class ViewIconAdFrame1 extends LinearLayout
{
	/** ボタン */
	private ViewIconAdButton[] _buttons = null;

	/**
	 * [LIFE] 構築
	 */
	public ViewIconAdFrame1()
	{
		this(3);
	}

	/**
	 * [LIFE] 構築
	 * @param count ボタンの数
	 */
	protected ViewIconAdFrame1(int count)
	{
		super(UtilWithConext.staticContext());
		setOrientation(HORIZONTAL);
		_buttons = new ViewIconAdButton[count];
		for (int i = 0; i < count; ++i)
		{
			// The scale is read once here, so each button keeps the scale in effect when the frame
			// was built.
			_buttons[i] = new ViewIconAdButton(i + 1, UtilPos.rg());
			addView(_buttons[i]);
			_buttons[i].start();
		}
	}

	/**
	 * [LIFE] 破棄
	 */
	public void destroy()
	{
		for (ViewIconAdButton b : _buttons) b.destroy();
		removeAllViews();
	}
}
