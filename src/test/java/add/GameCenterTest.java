/*
 * Robolectric tests of the user page: player progress reaches the local StandInServer and the page
 * is shown, the page still loads when the report fails, the user id is kept, and MyZip works only
 * while storage is mounted.
 */
package add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.app.nekocafe._PlayerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lib.system.entry.MainActivity;
import lib.system.entry.Views;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
	private final String root = Environment.getExternalStorageDirectory() + "/gamedata/";

	@Before
	public void setUp() throws Exception {
		// The user id file and MyZip data live under external storage, which must be mounted for
		// saves to succeed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// start returns at once if the server is already running, so calling it before every test
		// is harmless.
		StandInServer.start();
	}

	@Test
	public void userPageButtonReportsProgressThenShowsTheUserPage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		_PlayerData player = _PlayerData.instance();
		// Slot 0 is skipped, as in _PlayerData; characters 1 and 2 are opened, and every food
		// except 2 is owned.
		for (int i = 1; i < player._friend.length; ++i) player._friend[i]._open = i <= 2; // 2 of 5
		for (int i = 1; i < player._foodstate.length; ++i) player._foodstate[i]._haveFood = i != 2; // 3 of 4
		player._gold = 1234;

		// Pressing the button only records the intent, so the started NetworkActivity is built by
		// hand from it.
		Views.find(main.findViewById(android.R.id.content), Button.class).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		NetworkActivity screen = Robolectric.buildActivity(NetworkActivity.class, intent).setup().get();
		View content = screen.findViewById(android.R.id.content);
		assertTrue(Views.await(() -> Views.find(content, WebView.class) != null));

		String uid = UIDcreater.getUID(screen);
		String page = "http://gcuser.gameserver.example/bokujyo/" + uid + ".html";
		WebView web = Views.find(content, WebView.class);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		String report;
		try (InputStream in = new URL(page).openStream()) {
			report = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// The stored report is echoed with & escaped as &amp;. With 2 of 5 characters open, s is
		// 40 (percent); with 3 of 4 foods owned, m is 75; k is the gold.
		assertTrue(report, report.contains("u=" + uid + "&amp;a=android_nekocafe&amp;m=75&amp;s=40&amp;t=bokujyo&amp;k=1234"));

		// A go?to= link starts an intent whose data is the target after to=, while any other link
		// opens as ACTION_VIEW.
		web.getWebViewClient().shouldOverrideUrlLoading(web, "http://gcuser.gameserver.example/go?to=android_app://open");
		assertEquals("android_app://open", shadowOf(screen).getNextStartedActivity().getDataString());
		web.getWebViewClient().shouldOverrideUrlLoading(web, "http://gcuser.gameserver.example/other.html");
		Intent link = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://gcuser.gameserver.example/other.html", link.getDataString());

		ImageView close = screen.findViewById(1);
		// The close image is scaled to the full 640-unit design width in pixels.
		assertEquals(Util.getDisplayX(screen, 640), ((BitmapDrawable) close.getDrawable()).getBitmap().getWidth());
		close.performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void userPageLoadsEvenWhenTheReportFails() throws Exception {
		// Builds the launcher first, for the shared context, scaling and lists that it sets.
		Robolectric.buildActivity(MainActivity.class).setup();
		String port = System.getProperty("http.proxyPort");
		// The proxy port routes the fixed server names to the local server, so pointing it at port
		// 1 makes the report request fail.
		System.setProperty("http.proxyPort", "1"); // nothing listens there: the report can't be sent
		try {
			NetworkActivity screen = Robolectric.buildActivity(NetworkActivity.class).setup().get();
			View content = screen.findViewById(android.R.id.content);
			assertTrue(Views.await(() -> Views.find(content, WebView.class) != null));
			assertEquals("http://gcuser.gameserver.example/bokujyo/" + UIDcreater.getUID(screen) + ".html",
					shadowOf(Views.find(content, WebView.class)).getLastLoadedUrl());
		} finally {
			// Restores the port so that later tests reach the server again.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void userIdIsMadeOnceAndKeptInItsFile() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String uid = UIDcreater.getUID(main);
		assertTrue(uid, uid.startsWith("UID_"));
		// A second call must return the same id, because it is read back from the stored file.
		assertEquals(uid, UIDcreater.getUID(main));
		assertNotNull(MyZip.load(root + "bokujyo/XGC_USER_ID"));
	}

	@Test
	public void zipRoundTripsOnlyWhileStorageIsMounted() {
		String path = root + "test/deep/data";
		byte[] data = "some bytes".getBytes(StandardCharsets.UTF_8);
		assertTrue(MyZip.save(path, data));
		assertArrayEquals(data, MyZip.load(path));
		assertNull(MyZip.load(root + "test/missing"));

		// Once storage is removed, a save returns false without creating the file, and a load
		// gives null even for data saved earlier.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(MyZip.save(root + "test/other", data));
		assertFalse(new File(root + "test/other").exists());
		assertNull(MyZip.load(path));
	}
}
