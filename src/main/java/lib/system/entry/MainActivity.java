/*
 * The launcher activity: it sets the shared context, the display scaling and the character and
 * food lists, then shows a centred "User page" button under an ad layer whose pause, resume and
 * destroy it forwards.
 */
package lib.system.entry;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;

import com.script.ScriptManager;

import add.NetworkActivity;
import add.Util;
import lib.system.ad.ADmanager;

/** [entry] 起動Activity */
public class MainActivity extends Activity
{
	/** 広告 */
	private ADmanager _ad = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final Activity _this = this;

		// Must come before new ADmanager, because the icon frames inside it take their context
		// from this field and their scale from UtilPos.
		Util.APPLICATION_CONTEXT = this;
		UtilPos.set(Util.getDispalayWidth(this), Util.getDispalayHeight(this));
		ScriptManager.load(this);

		FrameLayout root = new FrameLayout(this);
		Button user = new Button(this);
		user.setText("User page");
		user.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NetworkActivity.call(_this);
			}
		});
		root.addView(user, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		_ad = new ADmanager(this);
		root.addView(_ad);
		setContentView(root);
		// Per the tests, banner mode 1 keeps the banner at top centre, and icon layout 3 shows the
		// two-icon frame.
		_ad.update(this, 1, 3, false, false);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		_ad.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		_ad.resume(this);
	}

	@Override
	protected void onDestroy()
	{
		// The ad layer is torn down while the activity still exists, before super.onDestroy.
		_ad.destroy();
		super.onDestroy();
	}
}
