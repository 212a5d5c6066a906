package com.braderen.toolkit300.manager;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.data.HostInfo;

import java.awt.GraphicsEnvironment;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * Internet settings of the program: checks that the host named by the CONNECTION_CHECK_URL
 * setting answers, and keeps the help pages of the proxy and user-name dialogs.
 */
public class InternetSettingMng {

	private static InternetSettingMng itsInstance;

	private String itsProxyDlgHelpIndex;
	private String itsUserNameDlgHelpIndex;

	public static synchronized InternetSettingMng getISettingMgr() {
		if (itsInstance == null)
			itsInstance = new InternetSettingMng();
		return itsInstance;
	}

	public void setProxyDlgHelpIndex(String pIndex) {
		itsProxyDlgHelpIndex = pIndex;
	}

	public void setUserNameDlgHelpIndex(String pIndex) {
		itsUserNameDlgHelpIndex = pIndex;
	}

	/**
	 * True when the check host answers (any HTTP status). Otherwise tells the user (when a screen
	 * is there) and returns false.
	 */
	public boolean verifyConnection() {
		String address = HostInfo.getSetting("CONNECTION_CHECK_URL");
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(address).openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			con.setRequestMethod("HEAD");
			int code = con.getResponseCode();
			con.disconnect();
			if (code > 0)
				return true;
		} catch (Exception ex) {
			System.out.println("No connection to " + address + ": " + ex.getMessage());
		}
		if (!GraphicsEnvironment.isHeadless())
			JOptionPane.showMessageDialog(null, Application.RES_MSG.getString("CON_REFUSED"),
				Application.RES_MSG.getString("CON_REFUSED_TITLE"), JOptionPane.ERROR_MESSAGE);
		return false;
	}
}
