package com.braderen.common.blast.utility;

import java.io.File;
import java.io.IOException;

/** Prepares a working folder for local BLAST runs: creates it, or empties it of earlier runs' files. */
public class b
{
	public static void a(File pFolder) throws IOException
	{
		if (!pFolder.isDirectory() && !pFolder.mkdirs())
			throw new IOException("cannot create " + pFolder);
		File[] files = pFolder.listFiles();
		for (int i = 0; i < files.length; i++)
			if (files[i].isFile())
				files[i].delete();
	}
}
