/*
 * Maps game units to display pixels: set picks the largest uniform scale that fits both sides and
 * the offsets that centre the scaled screen. Before set runs, the scale is 1 and the offsets are
 * 0.
 */
package lib.system.entry;

import add.XnosValue;

/** [entry] 640x960のゲーム画面をディスプレイに合わせる位置計算 */
public class UtilPos
{
	/** ゲーム単位からピクセルへの倍率 */
	private static float _rg = 1.0f;
	/** ゲーム画面左上のピクセル位置 */
	private static float _ox = 0.0f;
	private static float _oy = 0.0f;
	/** ディスプレイの高さ(ゲーム単位) */
	private static float _gameScreenH = XnosValue.SUPPORTSIZEY;

	/**
	 * [SET] ディスプレイサイズから計算 (中央寄せ)
	 * @param w 幅(px)
	 * @param h 高さ(px)
	 */
	public static void set(int w, int h)
	{
		_rg = Math.min((float) w / XnosValue.SUPPORTSIZEX, (float) h / XnosValue.SUPPORTSIZEY);
		_ox = (w - XnosValue.SUPPORTSIZEX * _rg) / 2.0f;
		_oy = (h - XnosValue.SUPPORTSIZEY * _rg) / 2.0f;
		// The display height in game units, which is taller than the game height when the width
		// limits the scale.
		_gameScreenH = h / _rg;
	}

	public static float rg() { return _rg; }

	public static float ox() { return _ox; }

	public static float oy() { return _oy; }

	public static float gameScreenH() { return _gameScreenH; }
}
