/*
 * Runs a real local BLAST search of a template cut from a stub FASTA database, then builds the
 * cross homology dialog from the hit vector. It checks that the table has one row per hit with the
 * query's name in column 1, and that the parallel array of check flags has the same length with
 * the first flag unchecked. The test is skipped where the NCBI tools are not installed.
 */
package com.braderen.oligoproject.blast.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.braderen.common.blast.algorithm.BlastAlgorithm;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.oligoproject.blast.control.BlastQuery;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The cross homology dialog lists the BLAST hits of a sequence, none checked at first. */
class CrossHomologyDlgTest
{
	@Test
	void listsTheHitsOfTheSequence(@TempDir Path pDir) throws Exception
	{
		assumeTrue(BlastAlgorithm.NCBI_BLAST.isInstalled(), "formatdb/blastall not installed");
		Path db = Files.copy(Path.of("stubs/blastdb/nt.fa"), pDir.resolve("nt.fa"));
		// Skips the first line of the FASTA file, the record header, and joins the next five
		// sequence lines into one template.
		String template = String.join("", Files.readAllLines(db).subList(1, 6)); // TMPL1
		BlastParameter p = new BlastParameter();
		p.setSearchType(BlastParameter.LOCAL_DATABASE_SEARCH);
		p.setDatabase(db.toString());
		BlastQuery query = new BlastQuery("TMPL1", template, 100, p);
		query.load();
		Vector hits = query.getHits();

		CrossHomologyDlg dialog = new CrossHomologyDlg(null, hits, "help.htm");
		JTable table = dialog.getTable();
		assertEquals(hits.size(), table.getRowCount());
		// Column 1 holds the hit's subject name, so the template's own record is expected to be
		// the first row.
		assertEquals("TMPL1", table.getValueAt(0, 1));
		assertEquals(hits.size(), dialog.getCheckedValues().length);
		assertEquals(false, dialog.getCheckedValues()[0]);
	}
}
