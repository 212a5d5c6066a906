package com.braderen.toolkit300.activation.manager;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.BCCrypt;
import com.braderen.toolkit300.activation.data.ActivationModel;
import com.braderen.toolkit300.activation.data.HostInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Talks to the licence server (setting LICENCE_SERVER). A registration is accepted only when the
 * server's answer is an activation file that passes the start-up licence check.
 */
public class RegistrationManager {

	public static final int CANCELLED = 0;
	public static final int REFUSED = 1;
	public static final int ACTIVATED = 3;

	private static RegistrationManager itsInstance;

	private JFrame itsParentFrame;
	private boolean isAppRunning;
	private String itsLastMessage = "";

	public static synchronized RegistrationManager getInstance() {
		if (itsInstance == null)
			itsInstance = new RegistrationManager();
		return itsInstance;
	}

	public void setAppRunning(boolean pIsRunning) {
		isAppRunning = pIsRunning;
	}

	public void setParentFrame(JFrame pFrame) {
		itsParentFrame = pFrame;
	}

	/** Why the last registration failed (server answer or connection error). */
	public String getLastMessage() {
		return itsLastMessage;
	}

	/**
	 * Posts pDetails (form-encoded) to the licence server. A 200 answer is taken as an activation
	 * file and written to the activation file; unless it then passes the licence check the old
	 * file is put back. Returns ACTIVATED or REFUSED.
	 */
	public int register(HashMap pDetails) {
		String answer;
		try {
			StringBuffer form = new StringBuffer();
			for (Iterator it = pDetails.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
			HttpURLConnection con = (HttpURLConnection) new URL(HostInfo.getSetting("LICENCE_SERVER")).openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(20000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = con.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			int code = con.getResponseCode();
			InputStream in = code == 200 ? con.getInputStream() : con.getErrorStream();
			answer = in == null ? "" : readAll(in);
			if (code != 200) {
				itsLastMessage = Application.RES_MSG.getString("REG_REFUSED") + " " + answer.trim();
				return REFUSED;
			}
		} catch (Exception ex) {
			itsLastMessage = Application.RES_MSG.getString("REG_NO_CONNECTION") + " " + ex.getMessage();
			return REFUSED;
		}
		if (Application.ACTIVATION_FILE == null) {
			itsLastMessage = Application.RES_MSG.getString("REG_REFUSED");
			return REFUSED;
		}
		File file = new File(Application.ACTIVATION_FILE);
		try {
			byte[] old = file.exists() ? Files.readAllBytes(file.toPath()) : null;
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), answer.getBytes("UTF-8"));
			if (Application.recheckActivation())
				return ACTIVATED;
			if (old != null)
				Files.write(file.toPath(), old);
			else
				file.delete();
			Application.recheckActivation();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		itsLastMessage = Application.RES_MSG.getString("REG_REFUSED");
		return REFUSED;
	}

	/** Registration values of the valid activation (PIEmail, STEmail, RegNo, ExtReg); fails without one. */
	public HashMap getResponse() {
		HashMap map = new HashMap();
		try {
			ActivationModel model = new ActivationModel(
				new BCCrypt(Application.getDataFilePath(Application.RES_FILES.getString("PUB_KEY_FILE")), 0));
			String[] keys = {"PIEmail", "STEmail", "RegNo", "ExtReg"};
			for (int i = 0; i < keys.length; i++)
				if (model.getValue(keys[i]) != null)
					map.put(keys[i], model.getValue(keys[i]));
		} catch (Exception ex) {
			// no key file: no activation values
		}
		if (map.isEmpty())
			throw new IllegalStateException("The copy is not activated");
		return map;
	}

	private static String readAll(InputStream pIn) throws java.io.IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		pIn.transferTo(buf);
		pIn.close();
		return buf.toString("UTF-8");
	}
}
