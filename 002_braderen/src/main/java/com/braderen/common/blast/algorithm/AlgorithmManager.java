package com.braderen.common.blast.algorithm;

import java.io.IOException;

/** Holds the local BLAST program set that local searches use. */
public class AlgorithmManager
{
	private static BlastAlgorithm itsAlgorithm = BlastAlgorithm.NCBI_BLAST;

	/** Selects the program set; fails when its programs are not installed. */
	public static void setAlgorithm(BlastAlgorithm pAlgorithm) throws IOException
	{
		if (!pAlgorithm.isInstalled())
			throw new IOException("local BLAST programs not found (PATH or -Dblast.bin)");
		itsAlgorithm = pAlgorithm;
	}

	public static BlastAlgorithm getAlgorithm()
	{
		return itsAlgorithm;
	}
}
