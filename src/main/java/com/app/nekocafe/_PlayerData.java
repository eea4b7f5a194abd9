/*
 * Lazily builds one shared player record with gold and per-index flags for opened characters and
 * owned foods; each array has one slot more than its ScriptManager list, so entries 1 to size
 * match the list's lines.
 */
package com.app.nekocafe;

import com.script.ScriptManager;

/** プレイヤーデータ (図鑑と食べ物は1番から、0番は未使用) */
public class _PlayerData {
	private static _PlayerData _instance = null;

	public int _gold = 0;
	public zukanUsis[] _friend;
	public Foods[] _foodstate;

	public static class zukanUsis {
		public boolean _open = false;
	}

	public static class Foods {
		public boolean _haveFood = false;
	}

	public static _PlayerData instance() {
		if (_instance == null) {
			_instance = new _PlayerData();
		}
		return _instance;
	}

	/**
	 * Runs only on the first instance() call and reads the list sizes then, so ScriptManager.load
	 * must run first; later loads never resize the arrays.
	 */
	private _PlayerData() {
		_friend = new zukanUsis[ScriptManager._chara.size() + 1];
		for (int i = 0; i < _friend.length; ++i) {
			_friend[i] = new zukanUsis();
		}
		_foodstate = new Foods[ScriptManager._food.size() + 1];
		for (int i = 0; i < _foodstate.length; ++i) {
			_foodstate[i] = new Foods();
		}
	}
}
