package lib.system.entry;

import android.content.Context;

import add.Util;

/** [entry] 共通Context */
public class UtilWithConext
{
	/**
	 * [GET] 広告ビューを構築するContext (起動Activityが add.Util.APPLICATION_CONTEXT に設定)
	 * @return Context
	 */
	public static Context staticContext()
	{
		return Util.APPLICATION_CONTEXT;
	}
}
