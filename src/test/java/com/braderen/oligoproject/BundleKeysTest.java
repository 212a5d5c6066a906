/*
 * Scans the Java sources under three module roots for calls written as Bundle.getValue("key") on
 * the listed bundle classes. Each key found is passed to that bundle's static getValue through
 * reflection. A MissingResourceException is recorded and any other failure ends the test at once.
 * The test passes only when more than 1000 calls are found and none is missing, so a scan that
 * finds too few calls also fails.
 */
package com.braderen.oligoproject;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/** Every literal key that the sources look up in a text bundle resolves to a value. */
class BundleKeysTest {

	/**
	 * Maps the bundle name as written in source to the class loaded by reflection.
	 */
	private static final Map<String, String> BUNDLES = Map.ofEntries(
			Map.entry("BDMenuBundle", "com.braderen.bd.BDMenuBundle"),
			Map.entry("BDMSGBundle", "com.braderen.bd.BDMSGBundle"),
			Map.entry("BDFileBundle", "com.braderen.bd.BDFileBundle"),
			Map.entry("BeaconBundle", "com.braderen.common.beacon.BeaconBundle"),
			Map.entry("FileBundle", "com.braderen.oligoproject.FileBundle"),
			Map.entry("HelpBundle", "com.braderen.oligoproject.HelpBundle"),
			Map.entry("MSGBundle", "com.braderen.oligoproject.MSGBundle"),
			Map.entry("MenuBundle", "com.braderen.oligoproject.MenuBundle"),
			Map.entry("FRETMenuBundle", "com.braderen.oligoproject.fret.FRETMenuBundle"),
			Map.entry("MethylTaqManBundle", "com.braderen.oligoproject.methyltaqman.MethylTaqManBundle"),
			Map.entry("TaqManBundle", "com.braderen.oligoproject.taqman.TaqManBundle"),
			Map.entry("TemplateStructBundle", "com.braderen.oligoproject.tempstruct.TemplateStructBundle"));

	/**
	 * The lookbehind keeps MenuBundle from matching inside BDMenuBundle or FRETMenuBundle. Group 1
	 * is the bundle name and group 2 the quoted key. Keys built from variables or concatenation
	 * don't match and are not checked.
	 */
	private static final Pattern CALL = Pattern.compile(
			"(?<![\\w])(" + String.join("|", BUNDLES.keySet()) + ")\\s*\\.\\s*getValue\\s*\\(\\s*\"([^\"]+)\"\\s*\\)");

	@Test
	void everyLiteralKeyResolves() throws Exception {
		// Uses the basedir property when it is set, else the working directory.
		Path base = Path.of(System.getProperty("basedir", System.getProperty("user.dir")));
		List<String> missing = new ArrayList<>();
		int found = 0;
		for (String root : new String[] {"001_com", "002_braderen", "003_braderen"}) {
			try (Stream<Path> files = Files.walk(base.resolve(root + "/src/main/java"))) {
				// The cast of the method reference to Iterable lets a for-each loop run over the
				// stream, which try-with-resources closes.
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
					Matcher m = CALL.matcher(Files.readString(file));
					while (m.find()) {
						found++;
						try {
							// getValue is static, so the receiver is null; its own exceptions
							// arrive wrapped in InvocationTargetException.
							Class.forName(BUNDLES.get(m.group(1))).getMethod("getValue", String.class).invoke(null, m.group(2));
						} catch (java.lang.reflect.InvocationTargetException e) {
							if (e.getCause() instanceof MissingResourceException) missing.add(m.group(1) + ":" + m.group(2) + " in " + file.getFileName());
							else throw e;
						}
					}
				}
			}
		}
		// The message reports the count and each missing key with its bundle and file.
		assertTrue(found > 1000 && missing.isEmpty(), found + " look-ups; keys without value: " + missing);
	}
}
