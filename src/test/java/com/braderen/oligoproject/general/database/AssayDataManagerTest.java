/*
 * Stores assay results for one sequence through AssayDataManager's modules, closes the project,
 * reopens it, and reads the results back through the search classes and the modules. Every test
 * follows the same order: load the query definitions, open a new project, insert sequence 1 with
 * the SEQUENCE ADD_PROPS_QRY query, and call AssayDataManager.initialize(). It then saves, closes,
 * and opens the project again with the create flag false. DatabaseManager and AssayDataManager are
 * used through static methods, so each test closes the project before it ends.
 */
package com.braderen.oligoproject.general.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.fret.data.AssayOptionGroup;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManProbe;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.fret.manager.FRETProbeAnalysisManager;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;
import com.braderen.oligoproject.scorpion.search.ScorpionSearchTask;
import com.braderen.oligoproject.sequence.database.SequenceStore;

class AssayDataManagerTest
{
	/**
	 * JUnit gives each test its own empty folder, so each test creates a fresh project named P
	 * there.
	 */
	@TempDir
	Path itsDir;

	@Test
	void sequenceAndPrimerResultStoredBySearchAreReadBackAfterReopen() throws Exception
	{
		DatabaseManager.addQueryLoader(new QueryXmlLoader(getClass().getClassLoader().getResourceAsStream("XMLFiles/beaconQueries.xml")));
		String dir = itsDir.toString();
		// true creates the project; the later open passes false to reopen the files already
		// written.
		DatabaseManager.openProject(dir, "P", true);
		// ADD_PROPS_QRY takes 30 parameters. Parameter 8 carries the bases and every other
		// parameter is "1"; the row is later read back as sequence 1.
		PreparedStatement ps = DatabaseManager.getDatabase().prepare(DatabaseManager.getQueryLoader().getQuery("SEQUENCE", "ADD_PROPS_QRY"));
		for (int i = 1; i <= 30; i++)
			ps.setString(i, i == 8 ? "ACGTACGTTTGGCCAA" : "1");
		ps.executeUpdate();

		List pairs = new ArrayList();
		// The antisense primer TTGGCCAA is the template's bases 9-16 and is placed at 16, the
		// template's last base.
		pairs.add(new PrimerPair(new Primer("ACGTACGT", 1, true), new Primer("TTGGCCAA", 16, false)));
		((PrimerPair) pairs.get(0)).setRating(87.5f);
		// the search's hook, as a primer search stores its result
		AssayDataManager.initialize();
		// Saves under sequence 1 the same way a primer search does; the rating of 87.5 set above
		// must come back unchanged.
		AssayDataManager.getSybrGreenPrimerModule().savePrimerPairs(1, pairs, new PrimerParameters());
		DatabaseManager.closeProject();

		DatabaseManager.openProject(dir, "P", false);
		assertEquals("ACGTACGTTTGGCCAA", new SequenceStore().getSequence(1));
		// Reads the stored pairs back through PrimerSearchBatch, the path a search uses, rather
		// than through the module that wrote them.
		List stored = PrimerSearchBatch.getStoredPairs(PrimerSearchBatch.SYBR_GREEN, 1);
		assertEquals(1, stored.size());
		PrimerPair pair = (PrimerPair) stored.get(0);
		assertEquals("TTGGCCAA", pair.getAntisense().getSequence());
		assertEquals(87.5f, pair.getRating());
		assertEquals(1, AssayDataManager.getSybrGreenPrimerModule().getPrimerPairNum(1));
		DatabaseManager.closeProject();
	}

	/** Opens a new project holding sequence 1; returns its folder. */
	private String newProjectWithSequence() throws Exception
	{
		DatabaseManager.addQueryLoader(new QueryXmlLoader(getClass().getClassLoader().getResourceAsStream("XMLFiles/beaconQueries.xml")));
		String dir = itsDir.toString();
		DatabaseManager.openProject(dir, "P", true);
		PreparedStatement ps = DatabaseManager.getDatabase().prepare(DatabaseManager.getQueryLoader().getQuery("SEQUENCE", "ADD_PROPS_QRY"));
		for (int i = 1; i <= 30; i++)
			ps.setString(i, i == 8 ? "ACGTACGTTTGGCCAAGGTTCCAAGGTT" : "1");
		ps.executeUpdate();
		AssayDataManager.initialize();
		return dir;
	}

	private static PrimerPair pair()
	{
		// AACCTTGG is the reverse complement of the template's last eight bases, CCAAGGTT (21-28),
		// and is placed at 28.
		return new PrimerPair(new Primer("ACGTACGT", 1, true), new Primer("AACCTTGG", 28, false));
	}

	@Test
	void taqManStoredBySearchIsReadBackAfterReopen() throws Exception
	{
		String dir = newProjectWithSequence();
		List taqMans = new ArrayList();
		// The probe TTGGCCAAGG is the template's bases 9-18. The value 11 is the probe type read
		// back by getProbeType after the reopen.
		taqMans.add(new TaqMan(new TaqManProbe("TTGGCCAAGG", 9, 0), pair(), 11));
		// Saved with the text "Selected", which isSelected(1) is expected to report after the
		// reopen.
		AssayDataManager.getTaqmanModule().saveTaqMans(1, taqMans, new TaqManSearchParameters(), 0, "Selected");
		DatabaseManager.closeProject();

		DatabaseManager.openProject(dir, "P", false);
		assertEquals(11, AssayDataManager.taqMan().getProbeType(1));
		// Column 2 of the first result row holds the probe sequence.
		assertEquals("TTGGCCAAGG", ((List) AssayDataManager.taqMan().getResultRows(1).get(0)).get(2));
		// The first TaqMan's pair list must hold primer pair number 1.
		assertTrue(((List) AssayDataManager.taqMan().getPairLists(1).get(0)).contains(Integer.valueOf(1)));
		assertTrue(AssayDataManager.taqManParams().isSelected(1));
		DatabaseManager.closeProject();
	}

	@Test
	void fretGroupStoredBySearchIsReadBackAfterReopen() throws Exception
	{
		String dir = newProjectWithSequence();
		AssayOptionGroup group = new AssayOptionGroup(pair());
		// Probes are added in order, and that order must survive the round trip: index 1 is the
		// second probe added.
		group.addProbe(new FRETProbe("TTGGCCAAGG", 9, true, 0));
		group.addProbe(new FRETProbe("TTCCAAGG", 20, true, 1));
		group.setRating(70f);
		List groups = new ArrayList();
		groups.add(group);
		AssayDataManager.getFretModule().saveGroups(1, groups, new FRETSearchParameters(), 4);
		DatabaseManager.closeProject();

		DatabaseManager.openProject(dir, "P", false);
		AssayOptionGroup stored = (AssayOptionGroup) FRETProbeAnalysisManager.getStoredGroups(1).get(0);
		assertEquals(2, stored.getProbes().size());
		assertEquals("TTCCAAGG", ((FRETProbe) stored.getProbes().get(1)).getSequence());
		// The primer pair is stored with the group and rebuilt on reading, antisense primer
		// included.
		assertEquals("AACCTTGG", stored.getPrimerPair().getAntisense().getSequence());
		// Exactly one group is expected for sequence 1.
		assertEquals(1, AssayDataManager.getGroupDb().getGroupNum(1));
		DatabaseManager.closeProject();
	}

	@Test
	void scorpionStoredBySearchIsReadBackAfterReopen() throws Exception
	{
		String dir = newProjectWithSequence();
		List scorpions = new ArrayList();
		// A beacon whose CGCG ends surround TTGGCCAAGG. The value 3 is the distance that
		// getDistance must return after the reopen.
		ScorpionSearchTask.Scorpion scorpion = new ScorpionSearchTask.Scorpion(new Beacon("CGCGTTGGCCAAGGCGCG", 5, 9, 0), pair(), true, 3);
		scorpion.setRating(60f);
		scorpions.add(scorpion);
		AssayDataManager.getScorpionModule().saveScorpions(1, scorpions, new ScorpionSearchParams(), 10);
		DatabaseManager.closeProject();

		DatabaseManager.openProject(dir, "P", false);
		ScorpionSearchTask.Scorpion stored = (ScorpionSearchTask.Scorpion) ScorpionSearchTask.getStoredScorpions(1).get(0);
		assertEquals("CGCGTTGGCCAAGGCGCG", stored.getBeacon().getSequence());
		assertEquals(3, stored.getDistance());
		// The stored sense primer sequence is the beacon sequence with -HEG appended.
		assertEquals("CGCGTTGGCCAAGGCGCG-HEG", AssayDataManager.getScorpionDb().getSensePrimerSeq(1));
		DatabaseManager.closeProject();
	}

	@Test
	void beaconGroupStoredForPairIsReadBackAfterReopen() throws Exception
	{
		String dir = newProjectWithSequence();
		List beacons = new ArrayList();
		beacons.add(Integer.valueOf(2));
		// Stores the list holding beacon oligo 2 under sequence 1 and the value 3. The same list
		// must come back for that pair of keys.
		AssayDataManager.getBeaconProbeData().storeProbes(1, 3, beacons);
		DatabaseManager.closeProject();

		DatabaseManager.openProject(dir, "P", false);
		assertEquals(beacons, AssayDataManager.getBeaconProbeData().getProbeOligos(1, 3));
		DatabaseManager.closeProject();
	}
}
