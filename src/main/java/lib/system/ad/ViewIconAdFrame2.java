package lib.system.ad;

/** [ad] アイコン広告フレーム2 (ボタン1,2 センタリング用) */
public class ViewIconAdFrame2 extends ViewIconAdFrame1
{
	/**
	 * [LIFE] 構築
	 */
	public ViewIconAdFrame2()
	{
		super(2);
	}

	/**
	 * [ACT] 左上の位置を変更
	 * @param x X位置(px)
	 * @param y Y位置(px)
	 */
	public void changePadding(int x, int y)
	{
		setPadding(x, y, 0, 0);
	}
}
