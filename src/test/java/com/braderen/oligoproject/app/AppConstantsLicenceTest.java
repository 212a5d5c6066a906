package com.braderen.oligoproject.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.braderen.toolkit300.activation.Application;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Constructing the application object runs the licence check on the activation file it is given:
 * without that file the copy is unactivated (MODE 1).
 */
class AppConstantsLicenceTest {

	@TempDir
	Path itsDir;

	@Test
	void applicationWithoutActivationFileIsUnactivated() {
		String file = itsDir.resolve("BeaconDesigner.dat").toString();
		AppConstants app = new AppConstants(new String[0], file, 76, 54, 32, 65, false, true) {
			public void launchProduct() {
			}

			public void extractFiles() {
			}

			public void showPrefsBox() {
			}
		};

		assertEquals(file, Application.ACTIVATION_FILE);
		assertFalse(app.isActivated());
		assertEquals(1, Application.MODE);
	}
}
