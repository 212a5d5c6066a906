/*
 * Loads sequences from two formats. A GenBank record is written to a temporary file and read
 * through a LoadManager wrapping a BatchQuery. FASTA text is parsed directly by
 * BatchQuery.readSequences. The GenBank test checks the accession, the length, both exon features
 * and the CDS end; the FASTA test checks that records are split and wrapped sequence lines are
 * joined.
 */
package com.braderen.oligoproject.general.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braderen.common.sequence.data.Sequence;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BatchQueryTest
{
	/**
	 * One 40-base record with exons 1..18 and 19..40, a CDS joined across both exons that ends at
	 * 30, a translation wrapped over two lines, and all bases on one ORIGIN line.
	 */
	private static final String GENBANK =
		  "LOCUS       TESTSEQ                   40 bp    mRNA    linear   PRI 01-JAN-2000\n"
		+ "DEFINITION  Test gene, two exons.\n"
		+ "ACCESSION   XY000001\n"
		+ "SOURCE      Homo sapiens\n"
		+ "  ORGANISM  Homo sapiens\n"
		+ "FEATURES             Location/Qualifiers\n"
		+ "     source          1..40\n"
		+ "                     /organism=\"Homo sapiens\"\n"
		+ "     exon            1..18\n"
		+ "                     /gene=\"TST\"\n"
		+ "                     /number=1\n"
		+ "     exon            19..40\n"
		+ "                     /gene=\"TST\"\n"
		+ "                     /number=2\n"
		+ "     CDS             join(3..18,\n"
		+ "                     19..30)\n"
		+ "                     /gene=\"TST\"\n"
		+ "                     /translation=\"MAAAA\n"
		+ "                     KKK\"\n"
		+ "ORIGIN\n"
		+ "        1 atggccgcta gctagctagg ccttaggcat ccgatcgatt\n"
		+ "//\n";

	/**
	 * Two records; the first one's bases are wrapped over two lines, 10 bases and then 4.
	 */
	private static final String FASTA = ">seq1 first record\nACGTACGTAC\nGGCC\n>seq2 second record\nTTTTAAAACC\n";

	@Test
	void genBankWithTwoExonsLoadsAsOneSequenceWithTwoExonFeatures(@TempDir Path pDir) throws Exception
	{
		File file = pDir.resolve("test.gb").toFile();
		Files.writeString(file.toPath(), GENBANK);
		// run() is called on this thread, so the sequences are ready to read as soon as it
		// returns.
		LoadManager loadManager = new LoadManager(new BatchQuery(Collections.singletonList(file)), null, null);
		loadManager.run();
		Vector seqs = loadManager.getBatchQuery().getSequences();
		assertEquals(1, seqs.size());
		Sequence seq = (Sequence) seqs.get(0);
		assertEquals("XY000001", seq.getAccessionNumber());
		assertEquals(40, seq.getLength());
		Vector exons = seq.getFeatures(Sequence.Feature.EXON);
		assertEquals(2, exons.size());
		assertEquals(19, ((Sequence.Feature) exons.get(1)).getStart());
		assertEquals(40, ((Sequence.Feature) exons.get(1)).getEnd());
		// The CDS end comes from the last span of the join, 19..30.
		assertEquals(30, seq.getCDSInfo().getEnd());
	}

	@Test
	void fastaWithTwoRecordsLoadsAsTwoSequences()
	{
		Vector seqs = BatchQuery.readSequences(FASTA, "two.txt");
		assertEquals(2, seqs.size());
		// The accession is the first word of the header line after '>'.
		assertEquals("seq2", ((Sequence) seqs.get(1)).getAccessionNumber());
		// The wrapped lines are joined without the line break: ACGTACGTAC followed by GGCC.
		assertEquals("ACGTACGTACGGCC", ((Sequence) seqs.get(0)).getBases());
	}
}
