/*
 * Starts a local HTTP server that answers every request with status 403 and body REFUSED, and
 * points the licence server property at it. The test then checks that RegistrationManager.register
 * reports REFUSED, that Application.MODE stays 1 and that no activation file appears. The property
 * is cleared and the server stopped in finally, so later tests do not reach this server.
 */
package com.braderen.toolkit300;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.manager.RegistrationManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Registration against a licence server that refuses (as the stand-in in stubs/ does) fails and
 * leaves the copy unactivated, with no activation file written.
 */
class RegistrationRefusedTest {

	@TempDir
	Path itsDir;

	@Test
	void refusedRegistrationLeavesCopyUnactivated() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress to
		// build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			ex.getRequestBody().readAllBytes();
			byte[] body = "REFUSED".getBytes();
			ex.sendResponseHeaders(403, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		String key = "toolkit.LICENCE_SERVER";
		System.setProperty(key, "http://127.0.0.1:" + server.getAddress().getPort() + "/register");
		try {
			File file = itsDir.resolve("BeaconDesigner.dat").toFile();
			// Run first against an absent file, which leaves MODE at 1 before registration is
			// tried.
			Application.checkActivation(file.getPath(), 76, 54, 32, 65);

			HashMap details = new HashMap();
			details.put("PIEmail", "a@b.example");
			details.put("RegNo", "1");
			assertEquals(RegistrationManager.REFUSED, RegistrationManager.getInstance().register(details));
			assertEquals(1, Application.MODE);
			assertFalse(file.exists());
		} finally {
			System.clearProperty(key);
			server.stop(0);
		}
	}
}
