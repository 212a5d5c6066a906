/*
 * Checks that a TaqManParamsFactory saved as a named user set loads again with its mode and its
 * probe length range. While the test runs, user.dir points at a fresh temporary directory. It is
 * restored in finally, so later tests see the original value even if an assertion fails.
 */
package com.braderen.common.taqman.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TaqManParamsFactoryTest {

	@Test
	void savedParameterSetIsOfferedAgain() throws Exception {
		Path dir = Files.createTempDirectory("taqman");
		String old = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.toString());
		try {
			TaqManParamsFactory set = new TaqManParamsFactory();
			set.setCurrentModeType(1);
			set.getProbeParametere(1).getTaqManParameters().setLengthRange(14, 16);
			// Loads the existing sets with flag false, adds this one under a name, saves, then
			// loads again.
			Map sets = TaqManParamsFactory.loadUserSets(false);
			sets.put("Short LNA", set);
			TaqManParamsFactory.saveUserSets(sets, false);
			TaqManParamsFactory again = (TaqManParamsFactory) TaqManParamsFactory.loadUserSets(false).get("Short LNA");
			assertEquals(1, again.getCurrentModeType());
			assertEquals(14, again.getProbeParametere(1).getTaqManParameters().getMinLength());
			// A set saved with flag false is not among those loaded with flag true.
			assertEquals(0, TaqManParamsFactory.loadUserSets(true).size());
		} finally {
			System.setProperty("user.dir", old);
		}
	}
}
