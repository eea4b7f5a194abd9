/*
 * Returns a per-install user id kept in a ZIP file on external storage, and creates it on first
 * use. getUID loads the stored Base64 text through MyZip. If there is none, it builds an id from a
 * hash of the network interface list plus the current time and saves it. Both new and loaded ids
 * then go through the same Base64 decoding.
 */
package add;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UIDcreater {
	private static StringBuilder mStringBuilder = new StringBuilder();

	public static String getUID(Context context) {
		String uid_ret = null;
		// The file sits at <external storage>/gamedata/<series id>/<user id key>.
		String path = Environment.getExternalStorageDirectory().toString() + "/gamedata/"
				+ XnosValue.XGC_SERIES_ID + "/" + XnosValue.XGC_USER_ID_KEY;
		try {
			String enc_uid = null;
			String uid_temp = null;

			byte[] loaddata = MyZip.load(path);

			if (loaddata != null) {
				enc_uid = new String(loaddata, "UTF-8");
			}

			// A missing, unreadable or empty file all lead here; if the save fails, the new id is
			// still returned, but the next call generates a different one.
			if (enc_uid == null || enc_uid.equals("")) {
				String temp = "_" + System.currentTimeMillis();
				temp = "HASH_" + getMac().hashCode() + temp;
				uid_temp = "UID_" + temp.hashCode();

				byte[] uid_bin = uid_temp.getBytes("UTF-8");
				for (byte x : uid_bin)
					x = (byte) (~x);
				String temp2 = Base64.encodeToString(uid_bin, Base64.NO_WRAP);

				MyZip.save(path, temp2.getBytes("UTF-8"));
				enc_uid = temp2;
			}
			if (enc_uid != null) {
				byte[] uid_bin = Base64.decode(enc_uid, Base64.NO_WRAP);
				for (byte x : uid_bin)
					x = (byte) (~x);
				uid_ret = new String(uid_bin, "UTF-8");
			}
		} catch (Exception e) {
			uid_ret = null;
		}
		return uid_ret;
	}

	private static String getMac() {
		// One name:mac line per interface in HashMap order, e.g. eth0:00ff; an interface without a
		// hardware address gives name:null.
		String mac = "";
		Map<String, String> macMap = getMacAddress();
		Iterator<String> keys = macMap.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			String value = macMap.get(key);
			mac += key + ":" + value + "\n";
		}
		return mac;
	}

	private static Map<String, String> getMacAddress() {
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			Map<String, String> macs = new HashMap<String, String>();

			for (NetworkInterface ni : all) {
				String name = ni.getName();
				if (name == null) {
					continue;
				}
				byte[] mac = ni.getHardwareAddress();
				if (mac == null) {
					macs.put(name, null);
					continue;
				}
				mStringBuilder.setLength(0);

				for (byte b : mac) {
					// Two lowercase hex digits per byte, negative bytes included: bytes 0x0a and
					// 0xff give 0aff.
					mStringBuilder.append(String.format("%02x", b));
				}
				String macaddress = mStringBuilder.toString();
				macs.put(name, macaddress);
			}

			return macs;
		} catch (Exception ex) {
		}

		// Any failure while listing interfaces yields an empty map, so getMac returns an empty
		// string.
		return new HashMap<String, String>();
	}
}
