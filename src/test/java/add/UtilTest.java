/*
 * Robolectric tests of Util's scaling between the 640-wide design and the display, dp conversion
 * at a fractional density, and resource lookup by name.
 */
package add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void scalesBetweenDesignSizeAndDisplay() {
		// The expected values truncate to int in the same way as the code under test.
		float scale = Util.getDispalayWidth(act) / 640.0f;
		assertEquals((int) (320 * scale), Util.getDisplayX(act, 320));
		assertEquals((int) (100 * scale), UtilPos.getDisplayY(act, 100));
		// The round trip lands within 1 of 320, because the truncation on the way out drops a
		// fraction.
		assertEquals(320, Util.getX(act, Util.getDisplayX(act, 320)), 1);

		View view = new View(act);
		view.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
		// A height of -1 leaves the existing height of 1 unchanged, as the lp.height assert shows.
		Util.setImageSize(act, view, 640, -1);
		Util.setPosition(act, view, 64, 96);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals(Util.getDispalayWidth(act), lp.width);
		assertEquals(1, lp.height);
		assertEquals((int) (96 * scale), lp.topMargin);

		Bitmap bm = Util.setBitmapSize(act, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), 640, 80);
		assertEquals(Util.getDisplayY(act, 80), bm.getHeight());

		UtilPos.setpos(act, view, 10, 20, 100, 50);
		// The expected top puts the scaled 960-high design screen with its bottom 40 px above the
		// display's bottom.
		int top = Util.getDispalayHeight(act) - 40 - (int) (960 * scale);
		assertEquals((int) (100 * scale), view.getLayoutParams().width);
		assertEquals((int) (20 * scale + top), view.getTranslationY(), 0.5f);
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void convertsDpAtFractionalDensity() {
		// At ldpi the density is 0.75, so 100 dp gives 75 px, and 75 px converts back to 100 dp.
		assertEquals(75, Util.dpToPixel(act, 100));
		assertEquals(100, Util.pixelToDp(act, 75));
	}

	@Test
	public void findsResourcesByNameAndGivesZeroForMissingOnes() {
		assertNotEquals(0, Util.getDrawableId(act, "btn_close_long"));
		assertNotEquals(0, Util.getRawId(act, "chara"));
		// A name with no matching resource yields 0 rather than an exception.
		assertEquals(0, Util.getRawId(act, "no_such_resource"));
	}
}
