/*
 * BLASTs one primer pair against a small FASTA file and expects a single hit, the template TMPL1,
 * with a 180-base amplicon. The local test runs the installed NCBI tools and is skipped when they
 * are absent. The web test starts a Python stub server on a free port, points
 * ClipboardUtil.blastUrl at it and needs blastn and makeblastdb; it stops the server at the end.
 */
package com.braderen.oligoproject.blast.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.braderen.common.blast.algorithm.BlastAlgorithm;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.general.utility.ClipboardUtil;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A primer pair BLASTed against stubs/blastdb/nt.fa, which holds its template TMPL1 (bases 41-220). */
class BlastQueryTest
{
	/**
	 * Sense and antisense primer sequences, separated by a semicolon.
	 */
	private static final String PAIR = "TGTTGGCCCAGTGTGAATCG;AGAGATTCATAGCGAGTGTC";

	private static BlastParameter primerParameter(int pSearchType, String pDatabase)
	{
		BlastParameter p = new BlastParameter();
		p.setSearchType(pSearchType);
		p.setDatabase(pDatabase);
		p.setWordSize(7);
		// A word size of 7 and an expect value of 1000 let the short primer hits through, and
		// turning the filter off keeps low-complexity masking from removing primer bases.
		p.setExpect(1000);
		p.setFilter(false);
		return p;
	}

	private static void assertTemplateHit(BlastQuery pQuery)
	{
		// Each hit is a Vector: index 1 holds the subject name and index 3 the amplicon length.
		Vector hit = (Vector) pQuery.getHits().get(0);
		assertEquals("TMPL1", hit.get(1));
		// 220 - 41 + 1 = 180.
		assertEquals(Integer.valueOf(180), hit.get(3)); // amplicon 41..220
		assertEquals(1, pQuery.getHits().size());
	}

	@Test
	void localBlastOfPrimerPairReportsItsTemplate(@TempDir Path pDir) throws Exception
	{
		assumeTrue(BlastAlgorithm.NCBI_BLAST.isInstalled(), "formatdb/blastall not installed");
		// The copy puts the database files that formatdb writes into the temporary directory.
		Path db = Files.copy(Path.of("stubs/blastdb/nt.fa"), pDir.resolve("nt.fa"));
		BlastQuery query = new BlastQuery("pair", PAIR, 102, primerParameter(BlastParameter.LOCAL_DATABASE_SEARCH, db.toString()));
		query.load();
		assertTemplateHit(query);
	}

	@Test
	void webBlastStandInReportsTheSameHit() throws Exception
	{
		assumeTrue(BlastAlgorithm.findProgram("blastn") != null && BlastAlgorithm.findProgram("makeblastdb") != null,
				"blastn not installed");
		int port;
		// Binding port 0 gets a free port, which is closed again so that the stub server can take
		// it.
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		Process server = new ProcessBuilder("python3", new File("stubs/blast_server.py").getPath(), String.valueOf(port))
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		try
		{
			// Polls up to 50 times at 100 ms, about 5 seconds, for the server to accept a
			// connection, then goes on either way.
			for (int i = 0; i < 50; i++)
			{
				try (Socket probe = new Socket("127.0.0.1", port))
				{
					break;
				}
				catch (java.io.IOException notYet)
				{
					Thread.sleep(100);
				}
			}
			// The web search now goes to the local stub instead of the public service.
			ClipboardUtil.blastUrl = "http://127.0.0.1:" + port + "/blast";
			BlastQuery query = new BlastQuery("pair", PAIR, 102, primerParameter(BlastParameter.WEB_SEARCH, "nt"));
			query.load();
			assertTemplateHit(query);
		}
		finally
		{
			// Stops the stub server even when the query or an assertion fails.
			server.destroy();
		}
	}
}
