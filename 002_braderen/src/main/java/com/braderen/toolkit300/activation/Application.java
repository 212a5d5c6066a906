package com.braderen.toolkit300.activation;

import com.braderen.toolkit300.activation.data.ActivationModel;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Application base: product info, platform and the licence check. The start passes the
 * activation file name and its seed numbers; without a valid activation the copy stays
 * unactivated (MODE 1).
 */
public class Application implements IApplication {

	/** 1 = not activated, 2 = evaluation activation, 3 = permanent activation. */
	public static int MODE = 1;

	/** 1 = Mac OS, 0 = Windows, 2 = any other system. */
	public static int OS_NAME = osName();

	public static boolean IS_SHOW_PREFERENCES_OPTION = false;

	/** Product info (appName, appVer, homepage, ...) read from ProductInfo.properties. */
	public static HashMap PROD_INFO_HASHMAP = loadProductInfo();

	/** Full path of the activation file checked at start. */
	public static String ACTIVATION_FILE = null;

	private static int[] itsSeeds = null;
	private static boolean isActivatedCopy = false;

	protected Application(String pActivationInfoFileName, int pFirstSeed, int pSecondSeed,
			int pFirstOffset, int pSecondOffset) {
		checkActivation(pActivationInfoFileName, pFirstSeed, pSecondSeed, pFirstOffset, pSecondOffset);
	}

	public boolean isActivated() {
		return isActivatedCopy;
	}

	/**
	 * Reads the activation file (a plain name lies in user.dir/DATA_FOLDER) and sets MODE. It is
	 * valid only when its check number matches the seeds and its signature verifies with the
	 * public key file; anything else leaves the copy unactivated.
	 */
	public static boolean checkActivation(String pFileName, int pFirstSeed, int pSecondSeed,
			int pFirstOffset, int pSecondOffset) {
		itsSeeds = new int[] {pFirstSeed, pSecondSeed, pFirstOffset, pSecondOffset};
		ACTIVATION_FILE = new File(pFileName).isAbsolute() ? pFileName : getDataFilePath(pFileName);
		return recheckActivation();
	}

	/** Runs the check again on ACTIVATION_FILE with the seeds given at start. */
	public static boolean recheckActivation() {
		isActivatedCopy = false;
		MODE = 1;
		try {
			BCCrypt crypt = new BCCrypt(getDataFilePath(RES_FILES.getString("PUB_KEY_FILE")), 0);
			ActivationModel model = new ActivationModel(crypt);
			if (model.isValid()) {
				int mode = Integer.parseInt((String) model.getValue("Mode"));
				if (mode == 2 || mode == 3) {
					MODE = mode;
					isActivatedCopy = true;
				}
			}
		} catch (Exception ex) {
			System.out.println("Not activated: " + ex.getMessage());
		}
		return isActivatedCopy;
	}

	/** Check number of an activation text, folded with the seeds given at start. */
	public static long checkNumber(String pText) {
		if (itsSeeds == null)
			throw new IllegalStateException("licence check not run");
		long h = itsSeeds[0];
		for (int i = 0; i < pText.length(); i++)
			h = (h * itsSeeds[1] + (pText.charAt(i) ^ itsSeeds[2]) + itsSeeds[3]) % 2147483647L;
		return h;
	}

	/** user.dir/DATA_FOLDER/pName */
	public static String getDataFilePath(String pName) {
		String sep = System.getProperty("file.separator");
		return System.getProperty("user.dir") + sep + RES_FILES.getString("DATA_FOLDER") + sep + pName;
	}

	private static int osName() {
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("mac"))
			return 1;
		return os.startsWith("windows") ? 0 : 2;
	}

	private static HashMap loadProductInfo() {
		HashMap map = new HashMap();
		Properties props = new Properties();
		try (InputStream in = Application.class.getResourceAsStream("ProductInfo.properties")) {
			props.load(in);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		map.putAll(props);
		return map;
	}
}
