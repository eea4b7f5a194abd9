/*
 * Constants shared by the reporting, user-id and layout code: URL formats, ids, the design size
 * and the network timeout.
 */
package add;

public class XnosValue
{
	public static final String XGC_APP_ID = "android_nekocafe";
	public static final String XGC_REQUEST_SERVER_URL = "http://gc.gameserver.example/cgi-bin/add.cgi?u=%s&a=%s&m=%d&s=%d&t=%s&k=%d&d=%d&o=android";
	public static final String XGC_USER_PAGE_URL = "http://gcuser.gameserver.example/%s/%s.html";
	public static int SUPPORTSIZEX = 640;
	public static int SUPPORTSIZEY = 960;
	// 60sec*60min*2h*1000 = 2h
	public static final long XGC_TIMER_INTERVAL = 60 * 60 * 2 * 1000;
	public static final String XGC_USER_ID_KEY = "XGC_USER_ID";
	public static final int XGC_IS_DEBUG = 0;
	public static final String XGC_SERIES_ID = "bokujyo";
	/**
	 * Milliseconds, used for both connect and read in NetworkSender.
	 */
	public static int TIMEOUT = 5000;
}
