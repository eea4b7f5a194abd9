/*
 * Background task that sends one GET request with the user id, the food and friend completion
 * percentages and the gold count, then calls back on the UI thread. doInBackground reads player
 * state, fills the XnosValue request format and does not use the response body; I/O errors are
 * swallowed, so onPostExecute fires the callback after both success and failure.
 */
package add;

import android.content.Context;
import android.os.AsyncTask;

import com.app.nekocafe._PlayerData;
import com.script.ScriptManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkSender extends AsyncTask<Void, Integer, Void> {
	private String _uid;
	private Context _ctx;
	private NetworkSenderCallback _callback;

	public NetworkSender(String uid, Context ctx, NetworkSenderCallback callback) {
		this._uid = uid;
		this._ctx = ctx;
		this._callback = callback;
	}

	@Override
	protected Void doInBackground(Void... param) {
		HttpURLConnection con = null;
		try {
			// Fills the shared Util.APPLICATION_CONTEXT only while it is still null.
			if (Util.APPLICATION_CONTEXT == null) {
				if (_ctx != null) {
					Util.APPLICATION_CONTEXT = _ctx;
				}
			}

			int gold = _PlayerData.instance()._gold;
			_PlayerData.zukanUsis[] friends = _PlayerData.instance()._friend;
			int charaCount = ScriptManager._chara.size();
			int friendRate, friendCount = 0;
			// Counts entries 1..charaCount; the rate is a truncated percent: 7 of 20 open gives
			// 35, 1 of 3 gives 33.
			for (int i = 1; i <= charaCount; ++i) {
				friendCount += (friends[i]._open ? 1 : 0);
			}
			friendRate = friendCount * 100 / charaCount;

			_PlayerData.Foods[] foods = _PlayerData.instance()._foodstate;
			int foodRate, foodCount = ScriptManager._food.size(), haveCount = 0;
			for (int i = 1; i <= foodCount; ++i) {
				haveCount += (foods[i]._haveFood ? 1 : 0);
			}
			foodRate = haveCount * 100 / foodCount;

			// Arguments fill the format placeholders in order; the last is always 0.
			URL url = new URL(String.format(XnosValue.XGC_REQUEST_SERVER_URL, this._uid, XnosValue.XGC_APP_ID,
				foodRate,
				friendRate,
				XnosValue.XGC_SERIES_ID,
				gold,
				0));
			con = (HttpURLConnection) url.openConnection();
			// Connect and read each wait at most XnosValue.TIMEOUT milliseconds.
			con.setReadTimeout(XnosValue.TIMEOUT);
			con.setConnectTimeout(XnosValue.TIMEOUT);
			con.setRequestMethod("GET");
			InputStream in = con.getInputStream();
			StringBuffer sb = new StringBuffer();
			BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line + "\n");
			}
			br.close();
			in.close();
		} catch (UnsupportedEncodingException e) {
		} catch (IOException e) {
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		// Drops the context reference once the request has finished.
		this._ctx = null;
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (_callback != null) {
			_callback.result();
		}
	}
}
