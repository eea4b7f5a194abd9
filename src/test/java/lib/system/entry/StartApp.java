/*
 * A manual driver rather than a suite test: it mounts storage, starts the local server and
 * launcher, waits for the icon images, and prints the view tree. It then presses the user page
 * button, builds the activity that was started, and prints that screen, its URL and the server's
 * reply.
 */
package lib.system.entry;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import add.NetworkActivity;
import lib.system.ad.ViewIconAdButton;
import stub.server.StandInServer;

/**
 * Starts the app in its host, Robolectric, with the stand-in server of stubs/: the launcher activity through
 * create, start and resume, then its "User page" button. Prints what is on screen. Not one of the tests
 * (surefire leaves the name out); the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// The user id the game-center screen keeps under external storage can be saved only while
		// storage is mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StandInServer.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		View content = main.findViewById(android.R.id.content);
		// The await result is ignored, so if the images never arrive within about 10 seconds, the
		// tree is printed with buttons marked only "shown".
		Views.await(() -> Views.all(content, ViewIconAdButton.class).stream().allMatch(b -> b.getDrawable() != null));
		System.out.println("Launcher screen:");
		print(content, "  ");

		Views.find(content, Button.class).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		System.out.println("User page button started " + intent.getComponent().getClassName());
		NetworkActivity screen = Robolectric.buildActivity(NetworkActivity.class, intent).setup().get();
		View page = screen.findViewById(android.R.id.content);
		Views.await(() -> Views.find(page, WebView.class) != null);
		System.out.println("Game-center screen:");
		print(page, "  ");
		String url = shadowOf(Views.find(page, WebView.class)).getLastLoadedUrl();
		System.out.println("  its page: " + url);
		// Only the URL is recorded by the WebView, so the page body is fetched here directly from
		// the server.
		try (InputStream in = new URL(url).openStream()) {
			System.out.println("  which the stand-in server answers: " + new String(in.readAllBytes(), "UTF-8").trim());
		}
	}

	private static void print(View view, String indent) {
		// Buttons are TextViews, so the "User page" label prints in quotes.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String shown = view.getVisibility() == View.VISIBLE ? (view instanceof ViewIconAdButton
				&& ((ViewIconAdButton) view).getDrawable() != null ? "shown, image loaded" : "shown") : "hidden";
		System.out.println(indent + view.getClass().getSimpleName() + text + " (" + shown + ")");
		// Children of a hidden group are not printed, e.g. a gone icon frame prints "(hidden)"
		// with nothing under it.
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
