package com.braderen.oligoproject.app;

import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.toolkit300.activation.Application;

/**
 * Base of the application object: the licence check of Application, run first, and the statics
 * the whole program shares (title, message log, loader thread floor).
 */
public class PApplication extends Application {

	public static String APP_TITLE = (String) PROD_INFO_HASHMAP.get("appTitle");

	/** Lowest number of loader threads; the BLAST result loaders set it to 1. */
	public static int MIN_THREAD = 0;

	public static final MessageDocument itsMessageDoc = new MessageDocument();

	static {
		ViewLog.setLogDocument(itsMessageDoc);
	}

	protected PApplication(String pActivationInfoFileName, int pFirstSeed, int pSecondSeed,
			int pFirstOffset, int pSecondOffset) {
		super(pActivationInfoFileName, pFirstSeed, pSecondSeed, pFirstOffset, pSecondOffset);
	}
}
