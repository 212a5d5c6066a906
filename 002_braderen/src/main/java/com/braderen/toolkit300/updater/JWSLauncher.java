package com.braderen.toolkit300.updater;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.data.HostInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * Update check: reads the update server's version file (setting UPDATE_URL; lines version=,
 * info=, download=) and compares it with the running version.
 */
public class JWSLauncher {

	/** True when the server offers a download, so the dialog shows Yes/Later. */
	public boolean itsToShowBtnPanel = false;

	private boolean isOnline = false;
	private float itsServerVersion = 0f;
	private String itsVerInfo = "";

	/**
	 * True when the server has a newer version. At start-up (pIsAtStartUp) a version the user
	 * chose never to be reminded of does not count.
	 */
	public boolean checkUpdate(boolean pIsAtStartUp) {
		isOnline = false;
		Properties server = new Properties();
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(HostInfo.getSetting("UPDATE_URL")).openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(20000);
			if (con.getResponseCode() != 200)
				return false;
			try (InputStream in = con.getInputStream()) {
				server.load(in);
			}
			isOnline = true;
		} catch (Exception ex) {
			System.out.println("Update check failed: " + ex.getMessage());
			return false;
		}
		itsServerVersion = Float.parseFloat(server.getProperty("version", "0").trim());
		itsVerInfo = "Version " + server.getProperty("version", "").trim() + ": " + server.getProperty("info", "");
		itsToShowBtnPanel = server.getProperty("download", "").trim().length() > 0;
		float current = Float.parseFloat(((String) Application.PROD_INFO_HASHMAP.get("appVer")).trim());
		if (itsServerVersion <= current)
			return false;
		return !(pIsAtStartUp && itsServerVersion == readRejectedVersion());
	}

	public boolean isOnline() {
		return isOnline;
	}

	public float getServerVersion() {
		return itsServerVersion;
	}

	public String getVerInfo() {
		return itsVerInfo;
	}

	/** The version stored under REJECTED_VERKEY in the local version file, or 0. */
	private float readRejectedVersion() {
		String key = Application.RES_MSG.getString("REJECTED_VERKEY");
		String path = Application.getDataFilePath(Application.RES_FILES.getString("VERSION_FILE"));
		try (BufferedReader in = new BufferedReader(new FileReader(path))) {
			String line;
			while ((line = in.readLine()) != null)
				if (line.indexOf(key) != -1 && line.indexOf('=') != -1)
					return Float.parseFloat(line.substring(line.indexOf('=') + 1).trim());
		} catch (Exception ex) {
			// no version file: nothing rejected
		}
		return 0f;
	}
}
