package com.braderen.common.blast.algorithm;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.utility.d;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A local BLAST program set: the database formatter and the search program, found in the folder named
 * by the system property "blast.bin" or else on the PATH.
 */
public class BlastAlgorithm
{
	/** NCBI's legacy programs formatdb and blastall. */
	public static final BlastAlgorithm NCBI_BLAST = new BlastAlgorithm("formatdb", "blastall");

	private String itsFormatter;
	private String itsSearcher;

	private BlastAlgorithm(String pFormatter, String pSearcher)
	{
		itsFormatter = pFormatter;
		itsSearcher = pSearcher;
	}

	/** The program file, or null when it is not installed. */
	public static File findProgram(String pName)
	{
		String bin = System.getProperty("blast.bin");
		String path = bin != null ? bin : System.getenv("PATH");
		String[] dirs = (path == null ? "" : path).split(File.pathSeparator);
		for (int i = 0; i < dirs.length; i++)
		{
			File f = new File(dirs[i], pName);
			if (f.isFile() && f.canExecute())
				return f;
		}
		return null;
	}

	public boolean isInstalled()
	{
		return findProgram(itsFormatter) != null && findProgram(itsSearcher) != null;
	}

	/**
	 * Runs the FASTA queries against the FASTA database file (formatted first when it has no index or an
	 * older one) and gives the tabular hit lines: query, subject, identity, length, mismatches, gaps,
	 * query start, end, subject start, end, E-value, bit score.
	 */
	public List search(String pFastaQueries, BlastParameter pParameter) throws IOException
	{
		File db = new File(pParameter.getDatabase());
		if (!db.isFile())
			throw new IOException("BLAST database not found: " + db);
		if (!isInstalled())
			throw new IOException("BLAST programs not found: " + itsFormatter + ", " + itsSearcher);
		File index = new File(db.getPath() + ".nin");
		if (!index.isFile() || index.lastModified() < db.lastModified())
			run(new String[] { findProgram(itsFormatter).getPath(), "-i", db.getPath(), "-p", "F", "-o", "F" });
		d.a.mkdirs();
		File query = File.createTempFile("query", ".fa", d.a);
		Files.write(query.toPath(), pFastaQueries.getBytes(StandardCharsets.US_ASCII));
		try
		{
			return run(new String[] { findProgram(itsSearcher).getPath(), "-p", pParameter.getProgram(), "-d", db.getPath(),
					"-i", query.getPath(), "-m", "8", "-e", String.valueOf(pParameter.getExpect()),
					"-W", String.valueOf(pParameter.getWordSize()), "-F", pParameter.isFilter() ? "T" : "F",
					"-b", String.valueOf(pParameter.getAlignments()) });
		}
		finally
		{
			query.delete();
		}
	}

	private static List run(String[] pCommand) throws IOException
	{
		Process process = new ProcessBuilder(pCommand).redirectErrorStream(true).start();
		List lines = new ArrayList();
		BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.US_ASCII));
		for (String line = in.readLine(); line != null; line = in.readLine())
			lines.add(line);
		try
		{
			if (process.waitFor() != 0)
				throw new IOException(pCommand[0] + " failed: " + String.join("\n", lines));
		}
		catch (InterruptedException e)
		{
			process.destroy();
			throw new IOException(e.toString());
		}
		return lines;
	}
}
