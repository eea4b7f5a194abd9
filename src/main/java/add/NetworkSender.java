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
		this._uid = "";
		this._ctx = null;
		this._callback = null;
		this._uid = uid;
		this._ctx = ctx;
		this._callback = callback;
	}

	@Override
	protected Void doInBackground(Void... param) {
		HttpURLConnection con = null;
		try {
			if (Util.APPLICATION_CONTEXT == null) {
				if (_ctx != null) {
					Util.APPLICATION_CONTEXT = _ctx;
				}
			}

			int gg = _PlayerData.instance()._gold;
			_PlayerData.zukanUsis[] friends = _PlayerData.instance()._friend;
			int ucntM = ScriptManager._chara.size();
			int ur, ucnt = 0;
			for (int i = 1; i <= ucntM; ++i) {
				ucnt += (friends[i]._open ? 1 : 0);
			}
			ur = ucnt * 100 / ucntM;

			_PlayerData.Foods[] foods = _PlayerData.instance()._foodstate;
			int fr, fcntM = ScriptManager._food.size(), fcnt = 0;
			for (int i = 1; i <= fcntM; ++i) {
				fcnt += (foods[i]._haveFood ? 1 : 0);
			}
			fr = fcnt * 100 / fcntM;

			URL url = new URL(String.format(XnosValue.XGC_REQUEST_SERVER_URL, this._uid, XnosValue.XGC_APP_ID,
				fr,
				ur,
				XnosValue.XGC_SERIES_ID,
				gg,
				0));
			con = (HttpURLConnection) url.openConnection();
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
