package com.braderen.toolkit300;

import com.braderen.toolkit300.activation.data.HostInfo;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a web page or a local file in the browser, a mailto address in the mail client: the BROWSER
 * host setting if set, else java.awt.Desktop, else xdg-open.
 */
public class SiteLauncher {

	public static void displaySite(String pURL) throws IOException {
		URI uri;
		if (pURL.startsWith("file:")) {
			uri = new File(pURL.replaceFirst("^file:(//)?", "")).toURI();
		} else {
			try {
				uri = new URI(pURL);
			} catch (URISyntaxException ex) {
				throw new IOException("bad address " + pURL, ex);
			}
		}
		String browser = HostInfo.getSetting("BROWSER").trim();
		if (browser.length() > 0) {
			new ProcessBuilder(browser, uri.toString()).start();
		} else if ("mailto".equals(uri.getScheme()) && Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
			Desktop.getDesktop().mail(uri);
		} else if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(uri);
		} else {
			new ProcessBuilder("xdg-open", uri.toString()).start();
		}
	}
}
