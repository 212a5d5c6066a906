package com.braderen.toolkit300;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.braderen.toolkit300.activation.Application;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The licence check keeps an unactivated copy unactivated: no activation file, or an altered one,
 * gives isActivated() false and MODE 1 (the mode of an unactivated copy).
 */
class LicenceCheckTest {

	@TempDir
	Path itsDir;

	@Test
	void missingOrAlteredActivationFileLeavesCopyUnactivated() throws Exception {
		File file = itsDir.resolve("BeaconDesigner.dat").toFile();

		assertFalse(Application.checkActivation(file.getPath(), 76, 54, 32, 65));
		assertEquals(1, Application.MODE);

		Files.writeString(file.toPath(), "Mode=3\nPIEmail=a@b.example\nRegNo=1\nCheck=12345\nSignature=AAAA\n");
		assertFalse(Application.checkActivation(file.getPath(), 76, 54, 32, 65));
		assertEquals(1, Application.MODE);
	}
}
