package com.braderen.common.blast.utility;

import java.io.File;

/** The working folder of the local BLAST runs (query files). */
public class d
{
	public static final File a = new File(System.getProperty("java.io.tmpdir"), "blast-" + System.getProperty("user.name"));
}
