/*
 * Walks a view tree depth-first and collects views whose class equals the given one exactly, so
 * find returns the first in pre-order. await repeatedly runs work posted to the main looper and
 * polls a condition.
 */
package lib.system.entry;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: finds views by exact class, and waits for background work that posts to the main thread. */
public class Views {
	public static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// An exact class check, so subclasses never match the type asked for.
		if (root.getClass() == type) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); ++i) {
				found.addAll(all(group.getChildAt(i), type));
			}
		}
		return found;
	}

	public static <T extends View> T find(View root, Class<T> type) {
		List<T> found = all(root, type);
		return found.isEmpty() ? null : found.get(0);
	}

	public static boolean await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds with 20 ms sleeps, about 10 seconds; each round first runs queued
		// main-looper tasks, and false is returned on timeout.
		for (int i = 0; i < 500; ++i) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}
}
