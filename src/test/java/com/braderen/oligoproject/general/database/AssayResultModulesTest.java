/*
 * Each test starts from a new project that holds sequence 1 (ACGTACGTTTGGCCAACGCG) and writes
 * through one AssayDataManager module. Most tests then close and reopen with reopen() and read the
 * values back through the same or a related module, or with direct SQL through DbModule. The BLAST
 * tests also check that a search made for a multiplex set is kept apart from the sequence's own
 * search. The SNP and primer tests write raw rows or a chosen pair and check what the queries and
 * reports return.
 */
package com.braderen.oligoproject.general.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.blast.data.BlastSearchData;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.methyltaqman.data.MethylTaqManProbe;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchResult;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.Sequence;

/** Results written through the primer, MethyLight, CpG, sequence and BLAST modules survive a reopen. */
class AssayResultModulesTest
{
	@TempDir
	Path itsDir;

	/**
	 * Runs before each test in that test's own temporary folder. Parameter 8 of ADD_PROPS_QRY is
	 * the 20-base template and the other parameters are "1".
	 */
	@BeforeEach
	void newProjectWithOneSequence() throws Exception
	{
		DatabaseManager.addQueryLoader(new QueryXmlLoader(getClass().getClassLoader().getResourceAsStream("XMLFiles/beaconQueries.xml")));
		DatabaseManager.openProject(itsDir.toString(), "P", true);
		PreparedStatement ps = DatabaseManager.getDatabase().prepare(DatabaseManager.getQueryLoader().getQuery("SEQUENCE", "ADD_PROPS_QRY"));
		for (int i = 1; i <= 30; i++)
			ps.setString(i, i == 8 ? "ACGTACGTTTGGCCAACGCG" : "1");
		ps.executeUpdate();
	}

	/**
	 * Closing before opening again with false means every read after this call goes through a
	 * newly opened project.
	 */
	private void reopen() throws Exception
	{
		DatabaseManager.closeProject();
		DatabaseManager.openProject(itsDir.toString(), "P", false);
	}

	/**
	 * One hit row of eight cells. Cell 0 is the check flag that saveHitHomologySelection changes,
	 * and cell 1 is the subject name.
	 */
	private static Vector hit(String pSubject)
	{
		Vector row = new Vector();
		row.add(Boolean.FALSE);
		row.add(pSubject);
		row.add(Float.valueOf(99f));
		row.add(Integer.valueOf(20));
		row.add(Double.valueOf(1e-5));
		row.add(Float.valueOf(40f));
		row.add(Integer.valueOf(1));
		row.add(Integer.valueOf(20));
		return row;
	}

	@Test
	void blastHitsAreSavedAndReadBack() throws Exception
	{
		BlastSearchData data = new BlastSearchData("Human", 0, "ACGTACGTTTGGCCAACGCG", 100, -1, 0);
		Vector hits = new Vector();
		hits.add(hit("NM_1"));
		hits.add(hit("NM_2"));
		data.setHits(hits);
		data.setReport("<P>two hits</P>");
		AssayDataManager.getBlastResultManager().saveBlastResult(1, data);
		reopen();

		BlastResultModule blast = AssayDataManager.getBlastResultManager();
		// Looks up the saved search by sequence 1 and two of the values it was created with, 100
		// and -1, to get the id its report is kept under.
		int id = blast.getHitIdFor(1, 100, -1);
		assertEquals("<P>two hits</P>", blast.getBlastReport(id));
		Vector rows = blast.getResultRows(1, 0, new int[] {0});
		assertEquals(1, rows.size());
		// Column 0 labels the search target, "Complete Sequence" here, and column 7 carries the id
		// that getBlastReport takes.
		assertEquals("Complete Sequence", ((Vector) rows.get(0)).get(0));
		assertEquals(Integer.valueOf(id), ((Vector) rows.get(0)).get(7));
		assertEquals(2, blast.getHomology(1).size());
		// Saving also sets sequence 1's BLAST status column to the second label in
		// SearchStatus.LABELS.
		assertEquals(SearchStatus.LABELS[1], DbModule.queryValue("SELECT BLASTSEARCHSTATUS FROM NSEQUENCE WHERE SEQNO = 1", new Object[0]));

		// Checks only the second hit; after another reopen, that hit's row must show TRUE in cell
		// 0.
		blast.saveHitHomologySelection(1, new boolean[] {false, true}, -1);
		reopen();
		assertEquals(Boolean.TRUE, ((Vector) AssayDataManager.getBlastResultManager().getHitHomology(1, -1).get(1)).get(0));
		DatabaseManager.closeProject();
	}

	@Test
	void aMultiplexSetsSearchAndTheSequencesOwnSearchOfTheSameOligoStandApart() throws Exception
	{
		BlastResultModule blast = AssayDataManager.getBlastResultManager();
		BlastSearchData single = new BlastSearchData("Human", 2, "ACGTACGTTTGGCCAACGCG", 102, 1, 1);
		single.setReport("single");
		blast.saveBlastResult(1, single);
		// Same target and oligo as the single search, built with the extra set arguments, so both
		// searches describe the same oligo.
		BlastSearchData mux = new BlastSearchData("Human", 2, "ACGTACGTTTGGCCAACGCG", 102, 1, 1, 1, 1, true);
		mux.setReport("set");
		blast.saveBlastResult(1, mux);
		// Saved twice: the second save must replace the first, leaving one row for the set.
		blast.saveBlastResult(1, mux);
		// The sequence's own rows still show just one search, and its report is "single".
		Vector rows = blast.getResultRows(1, 1, new int[] {1});
		assertEquals(1, rows.size());
		assertEquals("single", blast.getBlastReport(((Integer) ((Vector) rows.get(0)).get(7)).intValue()));
		Vector setRows = blast.getMuxResultRows(1, 1, 1);
		assertEquals(1, setRows.size(), "the set's search again replaces its own");
		assertEquals("set", blast.getBlastReport(((Integer) ((Vector) setRows.get(0)).get(7)).intValue()));
		// Removing set 1 must drop the set's searches and leave the sequence's own search row in
		// place.
		AssayDataManager.getMuxManager().removeSet(1);
		assertEquals(0, blast.getMuxResultRows(1, 1, 1).size(), "a removed or changed set drops its searches");
		assertEquals(1, blast.getResultRows(1, 1, new int[] {1}).size());
		DatabaseManager.closeProject();
	}

	@Test
	void convertedStrandsOfTheCpGSearchAreReadBack() throws Exception
	{
		List types = new ArrayList();
		types.add(Integer.valueOf(2));
		types.add(Integer.valueOf(3));
		// Stores two converted strands, one for type 2 and one for type 3, each read back by its
		// type after the reopen.
		AssayDataManager.getCpGIslandStore().saveSearchResult("ATGTATGTTTGGTTAACGCG", "TTGGTTAAACATACAT", 1, types);
		// the CpG search clears the MethyLight searches right after storing; the strands stay
		AssayDataManager.getCpGIslandStore().clearSearchResults(1);
		reopen();

		assertEquals("ATGTATGTTTGGTTAACGCG", AssayDataManager.getCpGIslandStore().getTreatedSequence(1, 2));
		assertEquals("TTGGTTAAACATACAT", AssayDataManager.getCpGIslandStore().getTreatedSequence(1, 3));
		// Index 1 of the converted list must hold the strand saved for type 3.
		assertEquals("TTGGTTAAACATACAT", AssayDataManager.getInstance().getConvertedSequences(1).get(1));
		DatabaseManager.closeProject();
	}

	@Test
	void methyLightAssayAndItsSearchAreReadBack() throws Exception
	{
		PrimerPair pair = new PrimerPair(new Primer("ACGTACGT", 1, true), new Primer("GCGCGTTG", 20, false));
		List assays = new ArrayList();
		assays.add(new MethylTaqMan(new MethylTaqManProbe("TTTGGCCAA", 9, 2), pair));
		// The result is saved for type 2; its primer pair is read back below through the primer
		// store for tab 2.
		AssayDataManager.getMethylTaqManAccess().saveResult(1, new MethylTaqManSearchResult(2, "ACGTACGTTTGGCCAACGCG", assays, null), 8);
		reopen();

		// Index 0 is the first stored search of sequence 1.
		assertEquals("ACGTACGTTTGGCCAACGCG", AssayDataManager.getMethylTaqManAccess().getSearchResult(1, 0).getBaseSequence());
		Vector rows = AssayDataManager.getMethylTaqManAccess().getProbeRows(1, 0);
		assertEquals(1, rows.size());
		assertEquals("TTTGGCCAA", ((Vector) rows.get(0)).get(2));
		assertEquals("GCGCGTTG", AssayDataManager.getPrimerStore().getPrimerPairForTab(1, 2).getAntisense().getSequence());
		// Saving the MethyLight result also records sequence 1's strand as stored.
		assertTrue(AssayDataManager.getMethyLightAccess().isStrandStored(1));
		DatabaseManager.closeProject();
	}

	@Test
	void snpMarkedForAModeAndChosenPairAreReadBack() throws Exception
	{
		// A SNP feature at position 5 with mutant base T, inserted directly; the feature type is
		// bound as a parameter.
		DbModule.update("INSERT INTO FEATUREINFO (SEQNO, FEATURENO, FEATURETYPE, STARTPOS, ENDPOS, BASES) VALUES (1, 1, ?, 5, 5, 'T')",
				new Object[] {Sequence.Feature.SNP});
		// Marks feature 1 as selected for mode 11, which hasSnp(1, 11, -1) then reports.
		DbModule.update("INSERT INTO FEATURESSELECTED (SEQNO, FEATURENO, MODE) VALUES (1, 1, 11)", new Object[0]);
		// The selected pair 4 is expected back as the PRIMERPAIRNO of sequence 1's PRIMERPAIRINFO
		// row with mode 3.
		AssayDataManager.getSequenceData().updateSelectedStrand(1, 4);
		reopen();

		assertEquals(5, AssayDataManager.getSnpLocationDb().getFinalSnpLocation(1).getPosition());
		assertEquals("T", AssayDataManager.getSnpLocationDb().getFinalSnpLocation(1).getMutantBase());
		assertTrue(AssayDataManager.getSnpDb().hasSnp(1, 11, -1));
		assertEquals(4, ((Number) DbModule.queryValue("SELECT PRIMERPAIRNO FROM PRIMERPAIRINFO WHERE SEQNO = 1 AND MODE = 3", new Object[0])).intValue());
		DatabaseManager.closeProject();
	}

	@Test
	void primerPairChosenInTheAlternatesIsTheOneReported() throws Exception
	{
		List pairs = new ArrayList();
		pairs.add(new PrimerPair(new Primer("ACGTACGT", 1, true), new Primer("GCGCGTTG", 20, false)));
		// A second pair at positions 2 and 19; the selection below must make it the one reported.
		pairs.add(new PrimerPair(new Primer("CGTACGTT", 2, true), new Primer("CGCGTTGG", 19, false)));
		AssayDataManager.getSybrGreenPrimerModule().savePrimerPairs(1, pairs, new PrimerParameters());
		AssayDataManager.getSybrGreenPrimerModule().selectPrimerPair(1, 1, 2);
		reopen();

		List columns = new ArrayList();
		columns.add("SYBRGREENPRIMERRESULT.SENSESEQBASE");
		columns.add("SEQLENGTH");
		List seqs = new ArrayList();
		seqs.add(Integer.valueOf(1));
		// One row for sequence 1, with cells in the order of the listed columns, so cell 0 is the
		// chosen pair's sense primer.
		Vector rows = DbModule.toRows(AssayDataManager.getSybrGreenPrimerModule().getReportResults(columns, seqs, false, 39));
		assertEquals(1, rows.size());
		assertEquals("CGTACGTT", ((Vector) rows.get(0)).get(0));
		// No error message is expected for a sequence whose pairs were saved.
		assertEquals(null, AssayDataManager.getSybrGreenPrimerModule().getErrorMessage(1));
		DatabaseManager.closeProject();
	}
}
