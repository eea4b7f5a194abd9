/*
 * Reads the raw text resources chara and food into two static lists, one trimmed entry per
 * non-blank line. load replaces both lists, which are empty until it runs.
 */
package com.script;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import add.Util;

/** ゲームのキャラクターと食べ物の一覧 (res/raw の chara, food から1行1件) */
public class ScriptManager {
	public static ArrayList<String> _chara = new ArrayList<String>();
	public static ArrayList<String> _food = new ArrayList<String>();

	public static void load(Context ctx) {
		_chara = read(ctx, "chara");
		_food = read(ctx, "food");
	}

	private static ArrayList<String> read(Context ctx, String name) {
		ArrayList<String> list = new ArrayList<String>();
		// An IOException is only printed, so the list keeps whatever lines were read before the
		// failure, possibly none.
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					ctx.getResources().openRawResource(Util.getRawId(ctx, name)), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// Whitespace-only lines are dropped, e.g. "  cat " is stored as "cat", so list
				// index 0 is the first non-blank line.
				if (line.trim().length() > 0) {
					list.add(line.trim());
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
}
