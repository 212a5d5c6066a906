/*
 * Designs and manages multiplex TaqMan sets held in memory in itsSets. design checks the selection
 * size, gets parameters from chooseParams and calls designSet. designSet keeps up to CANDIDATES
 * assays per sequence, lets combine list every combination with its worst cross-dimer and mean
 * rating, sorts them by rank and lets choose adopt the first. The new set gets the next id, is
 * stored for the multiplex BLAST and is listed. Table callbacks map the selected group id back to
 * a set through setOf. Deletion and both exports run on worker threads behind a progress dialog,
 * and deleteSet posts its table updates to the event thread.
 */
package com.braderen.bd.manager;

import java.awt.Cursor;
import java.awt.Dimension;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.multiplex.data.MuxGroupData;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManProbe;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.database.ResultRows;
import com.braderen.oligoproject.general.output.ExportWriter;
import com.braderen.oligoproject.general.utility.ReportBuilder;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.data.MuxStatusModel;
import com.braderen.oligoproject.multiplex.data.MuxSubStatusModel;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.report.ReportPrinter;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.data.SeqViewExport;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportItem;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;
import com.braderen.oligoproject.taqman.search.TaqManSearchJob;
import com.braderen.toolkit300.utility.ProgressDlg;

/**
 * Multiplex TaqMan: designs sets of 2 to MAX_TAQMANMUX_SEQ sequences whose probes and primers do
 * not cross-dimerize (cross-dimer dG not below the multiplex limit), lists the sets, their
 * sequences and oligos, and deletes, copies, exports and reports them. The action classes call it
 * under the method names of their menu slots (see jobs.md).
 */
public class TaqManMuxManager {

	public static final String MULTIPLEXED = "Multiplexed";
	public static final String NOT_MULTIPLEXED = "Not Multiplexed";
	/** Candidate assays per sequence tried in combination. */
	private static final int CANDIDATES = 4;
	/**
	 * Indices 0, 1 and 2 follow the order oligos() returns, so one index names the same oligo in
	 * the table, the copy and the structure text.
	 */
	private static final String[] OLIGO_NAMES = {"Probe", "Sense Primer", "Antisense Primer"};

	/** One designed set: its sequences, the chosen assay of each and the other combinations. */
	public static class MuxSet {
		int itsId;
		String itsName;
		int itsType;
		List itsSeqNames = new ArrayList();
		List itsSeqNos = new ArrayList();
		TaqMan[] itsChosen;
		/**
		 * Entries are {TaqMan[] with one assay per sequence, Float worst cross-dimer dG, Float
		 * mean rating}, sorted best rank first; empty when design failed.
		 */
		List itsCombinations = new ArrayList();
		/**
		 * Stays 0, with itsChosen null, when designSet returns early with an error.
		 */
		float itsWorstDG;
		String itsWorstStructure = "";
		String itsError;
		float itsLimit;

		public String getStatus() {
			// Stable dimers have negative dG, so the limit is a floor: with a limit of -9, a worst
			// dG of -7.5 passes and -10 fails.
			return itsError == null && itsWorstDG >= itsLimit ? MULTIPLEXED : NOT_MULTIPLEXED;
		}

		public float getScore() {
			// A set without chosen assays scores 0; otherwise the score is the mean rating of its
			// chosen assays.
			if (itsChosen == null)
				return 0;
			float sum = 0;
			for (int i = 0; i < itsChosen.length; i++)
				sum += itsChosen[i].getRating();
			return sum / itsChosen.length;
		}
	}

	public final BDTopFrame frame;
	private final PDefaultTableModel itsOligoModel;
	private MuxStatusModel itsStatusModel;
	private MuxSubStatusModel itsSubStatusModel;
	private final List itsSets = new ArrayList();
	private int itsNextId = 1;
	private boolean isReportStructures = true;

	public TaqManMuxManager(BDTopFrame pFrame) {
		frame = pFrame;
		Vector headers = new Vector();
		String[] names = {"#", "Sequence", "Oligo", "Bases", "Position", "Length", "Tm", "GC%", "Rating"};
		for (int i = 0; i < names.length; i++)
			headers.add(new ResultTableColumn(names[i]));
		// Nine columns; showReport reads columns 1 and 2 as each record title and columns 3 onward
		// as values, and copyOligo relies on fillOligos writing three rows per sequence, so the
		// layout must change together with them.
		itsOligoModel = new PDefaultTableModel(new Vector(), headers);
	}

	public PDefaultTableModel getTableModel() { return itsOligoModel; }
	public MuxStatusModel getStatusModel() { return itsStatusModel; }
	public void setStatusModel(MuxStatusModel pModel) { itsStatusModel = pModel; }
	public MuxSubStatusModel getSubStatusModel() { return itsSubStatusModel; }
	public void setSubStatusModel(MuxSubStatusModel pModel) { itsSubStatusModel = pModel; }

	// ---- design --------------------------------------------------------------------------

	public void updateSelection(boolean pFromMuxTab) { design(11); }
	/**
	 * Like updateSelection, toggle ignores its flag and designs a standard (11) set; editAmpmer
	 * and toggleType design the type passed in.
	 */
	public void toggle(boolean pFromMuxTab) { design(11); }
	public void editAmpmer(int pType, boolean pFromMuxTab) { design(pType); }
	public void toggleType(int pType, boolean pFromMuxTab) { design(pType); }

	/** Designs a set of probe type pType (11 standard, 12 LNA) over the selected sequences. */
	public void design(int pType) {
		List seqs = frame.getSelectedSeqInfo();
		// The upper bound comes from the message bundle; fewer than two sequences cannot form a
		// set.
		int max = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMANMUX_SEQ"));
		if (seqs.size() < 2 || seqs.size() > max) {
			JOptionPane.showMessageDialog(frame, "Select 2 to " + max + " sequences for a multiplex set.",
					"Multiplex TaqMan", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		TaqManSearchParameters params = chooseParams(pType);
		if (params == null)
			return;
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// The finally block restores the default cursor even if design throws.
		try {
			MuxSet set = designSet(seqs, params, frame.getApp().getReactionConditions());
			// Ids only grow, so a deleted set's id is not reused while this manager lives.
			set.itsId = itsNextId++;
			set.itsName = "Set " + set.itsId;
			// A set that failed design is still listed with its error, but store skips it because
			// itsChosen is null.
			itsSets.add(set);
			store(set);
			refreshSets();
			// The new set is last in itsSets and refreshSets lists the sets in that order, so its
			// row is the last one.
			int row = itsSets.size() - 1;
			frame.itsMuxPanel.getTable().setRowSelectionInterval(row, row);
		} finally {
			frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/** The parameters of the type: a saved multiplex parameter set if the user picks one. */
	private TaqManSearchParameters chooseParams(int pType) {
		int index = TaqManParamsFactory.indexOf(pType);
		Map sets = TaqManParamsFactory.loadUserSets(true);
		TaqManParamsFactory factory = new TaqManParamsFactory();
		// The choice dialog appears only when user parameter sets exist; Cancel returns null and
		// aborts design. Picking Default keeps the default factory, since only names found in the
		// map replace it.
		if (!sets.isEmpty()) {
			List names = new ArrayList();
			names.add("Default");
			names.addAll(sets.keySet());
			Object name = JOptionPane.showInputDialog(frame, "Parameter set", "Multiplex TaqMan",
					JOptionPane.QUESTION_MESSAGE, null, names.toArray(), names.get(0));
			if (name == null)
				return null;
			if (sets.get(name) != null)
				factory = (TaqManParamsFactory) sets.get(name);
		}
		TaqManSearchParameters p = new TaqManSearchParameters(factory.getProbeParametere(index));
		// The type is written into the copy so designSet can read it back as the set's type.
		p.getTaqManParameters().setTaqManParamType(pType);
		return p;
	}

	/** Designs the assays of each sequence and picks the combination with the mildest cross-dimers. */
	public static MuxSet designSet(List pSeqs, TaqManSearchParameters pParams, ReactionConditions pConditions) {
		MuxSet set = new MuxSet();
		set.itsType = pParams.getTaqManParameters().getTaqManParamType();
		set.itsLimit = pParams.getTaqManPrimerParameters().getMultiplexDGLimit();
		List candidates = new ArrayList();
		for (int i = 0; i < pSeqs.size(); i++) {
			SeqInfo info = (SeqInfo) pSeqs.get(i);
			set.itsSeqNames.add(info.getName());
			set.itsSeqNos.add(Integer.valueOf(info.getSeqId()));
			// A new job runs for each sequence, and the first CANDIDATES of its assays are kept.
			// The first sequence without assays ends the design with itsError, leaving itsChosen
			// null and no combinations.
			TaqManSearchJob job = new TaqManSearchJob(pSeqs, new ProgressTask(""), pConditions, null, 4, pParams,
					new HashMap());
			List found = job.design(info, i);
			if (found.isEmpty()) {
				set.itsError = "No TaqMan assay meets the parameters for " + info.getName();
				return set;
			}
			candidates.add(new ArrayList(found.subList(0, Math.min(CANDIDATES, found.size()))));
		}
		ReactionCalculator calc = new ReactionCalculator(pConditions);
		// Every combination is tried: three sequences with four candidates each give 64
		// combinations, and each one checks 3 assay pairs of 3 x 3 oligos, so 27 dimer
		// calculations.
		combine(candidates, 0, new TaqMan[candidates.size()], set.itsCombinations, calc);
		// Sorted by descending rank, so index 0, which choose adopts, has the mildest worst
		// cross-dimer and, within the same rounded dG, the highest mean rating.
		Collections.sort(set.itsCombinations, (a, b) -> Float.compare(rank((Object[]) b), rank((Object[]) a)));
		choose(set, (Object[]) set.itsCombinations.get(0), calc);
		return set;
	}

	/** Keeps the chosen assays of pSet where the multiplex BLAST reads them. */
	private static void store(MuxSet pSet) {
		if (pSet.itsChosen != null)
			AssayDataManager.getMuxManager().saveSet(pSet.itsId, pSet.itsSeqNos, pSet.itsChosen);
	}

	/** Every combination of one candidate per sequence, as {TaqMan[], Float worst dG, Float score}. */
	private static void combine(List pCandidates, int pIndex, TaqMan[] pCurrent, List pOut, ReactionCalculator pCalc) {
		if (pIndex == pCandidates.size()) {
			// pCurrent is one buffer overwritten at every level, so the finished combination is
			// cloned; without the clone every stored entry would share the last array filled.
			TaqMan[] combo = (TaqMan[]) pCurrent.clone();
			float score = 0;
			for (int i = 0; i < combo.length; i++)
				score += combo[i].getRating();
			pOut.add(new Object[] {combo, Float.valueOf(worstCrossDimer(combo, pCalc)), Float.valueOf(score / combo.length)});
			return;
		}
		List list = (List) pCandidates.get(pIndex);
		for (int i = 0; i < list.size(); i++) {
			pCurrent[pIndex] = (TaqMan) list.get(i);
			combine(pCandidates, pIndex + 1, pCurrent, pOut, pCalc);
		}
	}

	/** Combinations rank by their worst cross-dimer first (in 1 kcal steps), then by rating. */
	private static float rank(Object[] pCombo) {
		// The rounded dG times 1000 outweighs the mean rating while ratings differ by less than
		// 1000. E.g. worst -6.4 with rating 80 gives -6000 + 80 = -5920, worst -5.6 with rating 70
		// gives -5930, and worst -4.4 with rating 50 gives -3950, which ranks highest.
		return Math.round(((Float) pCombo[1]).floatValue()) * 1000 + ((Float) pCombo[2]).floatValue();
	}

	private static void choose(MuxSet pSet, Object[] pCombo, ReactionCalculator pCalc) {
		// The worst dG is taken from the combination, not recomputed; only the structure text is
		// calculated here.
		pSet.itsChosen = (TaqMan[]) pCombo[0];
		pSet.itsWorstDG = ((Float) pCombo[1]).floatValue();
		pSet.itsWorstStructure = worstStructure(pSet.itsChosen, pCalc);
	}

	private static String[] oligos(TaqMan pTaqMan) {
		PrimerPair pair = pTaqMan.getPrimerPair();
		return new String[] {pTaqMan.getProbe().getSequence(), pair.getSense().getSequence(),
				pair.getAntisense().getSequence()};
	}

	/** Lowest cross-dimer dG between any oligo of one assay and any oligo of another. */
	public static float worstCrossDimer(TaqMan[] pSet, ReactionCalculator pCalc) {
		// Starting at 0 means positive dG values never count, so the result is at most 0, and it
		// is 0 for fewer than two assays. Oligos of the same assay are not compared with each
		// other.
		float worst = 0;
		for (int i = 0; i < pSet.length; i++)
			for (int j = i + 1; j < pSet.length; j++) {
				String[] a = oligos(pSet[i]), b = oligos(pSet[j]);
				for (int x = 0; x < a.length; x++)
					for (int y = 0; y < b.length; y++)
						worst = Math.min(worst, pCalc.calcDimerDG(a[x], b[y]));
			}
		return worst;
	}

	private static String worstStructure(TaqMan[] pSet, ReactionCalculator pCalc) {
		// Starting at 1 lets the first dG below 1 be taken. The structure is read right after the
		// calcDimerDG that set the new minimum, so it belongs to the lowest-dG pair. The text is
		// empty for fewer than two assays or when no dG is below 1.
		float worst = 1;
		String text = "";
		for (int i = 0; i < pSet.length; i++)
			for (int j = i + 1; j < pSet.length; j++) {
				String[] a = oligos(pSet[i]), b = oligos(pSet[j]);
				for (int x = 0; x < a.length; x++)
					for (int y = 0; y < b.length; y++) {
						float dg = pCalc.calcDimerDG(a[x], b[y]);
						if (dg < worst) {
							worst = dg;
							text = pCalc.getDimerStructure();
						}
					}
			}
		return text;
	}

	// ---- tables --------------------------------------------------------------------------

	/** Rebuilds the set list. */
	private void refreshSets() {
		Vector rows = new Vector();
		for (int i = 0; i < itsSets.size(); i++) {
			MuxSet s = (MuxSet) itsSets.get(i);
			Vector row = new Vector();
			row.add(s.itsName);
			row.add(s.getStatus());
			row.add(ClipboardUtil.formatRating(s.getScore()));
			// Column order is name, status, score, sequence count, id; setStatusModel must have
			// been called before the first design, since the model is used directly.
			row.add("" + s.itsSeqNames.size());
			row.add("" + s.itsId);
			rows.add(row);
		}
		itsStatusModel.setModel(rows);
	}

	private MuxSet setOf(int pId) {
		for (int i = 0; i < itsSets.size(); i++)
			if (((MuxSet) itsSets.get(i)).itsId == pId)
				return (MuxSet) itsSets.get(i);
		return null;
	}

	/** The set chosen in the set list, or null. */
	private MuxSet selectedSet() {
		List info = frame.getMuxSelectedGroupInfo();
		// Only the first selected group counts; an id with no set in itsSets gives null.
		return info.isEmpty() ? null : setOf(((MuxGroupData) info.get(0)).getGroupId());
	}

	/** Fills the sequence and oligo tables for the chosen set. */
	public void refresh() {
		MuxSet set = selectedSet();
		Vector rows = new Vector();
		if (set != null)
			for (int i = 0; i < set.itsSeqNames.size(); i++) {
				Vector row = new Vector();
				// Each row holds the stored sequence id, the set's status (the same for every
				// sequence) and the name.
				row.add("" + set.itsSeqNos.get(i));
				row.add(set.getStatus());
				row.add(set.itsSeqNames.get(i));
				rows.add(row);
			}
		itsSubStatusModel.setModel(rows);
		fillOligos(set);
	}

	public void reset() {
		itsSubStatusModel.deleteAllRows();
		itsOligoModel.deleteAllRows();
	}

	/** Shows the oligos of the set whose details were asked for (MuxGroupData.loadDetails). */
	public void load() {
		MuxGroupData loaded = MuxGroupData.getLoaded();
		// No loaded group, or one whose set was deleted, clears the oligo table.
		fillOligos(loaded == null ? null : setOf(loaded.getGroupId()));
	}

	/** Puts the chosen set's status (its worst cross-dimer, or why it failed) under the oligos. */
	public void update() {
		MuxSet set = selectedSet();
		frame.itsMuxOligoPanel.setStatusMsg(set == null ? ""
				: set.itsError != null ? set.itsError
						: set.getStatus() + ": worst cross-dimer dG " + ClipboardUtil.format(set.itsWorstDG)
								+ " kcal/mol (limit " + ClipboardUtil.format(set.itsLimit) + ")");
	}

	private void fillOligos(MuxSet pSet) {
		Vector rows = new Vector();
		if (pSet != null && pSet.itsChosen != null)
			for (int i = 0; i < pSet.itsChosen.length; i++) {
				TaqMan t = pSet.itsChosen[i];
				PrimerPair pair = t.getPrimerPair();
				// Three rows per sequence in probe, sense, antisense order, numbered on from the
				// rows already added so numbers run 1 to 3n; an LNA probe shows its marked
				// sequence.
				rows.add(oligoRow(rows.size() + 1, pSet.itsSeqNames.get(i), OLIGO_NAMES[0],
						t.getProbe().getLnaBases().length > 0 ? t.getProbe().getMarkedSequence() : t.getProbe().getSequence(),
						t.getProbe().getPosition(), t.getProbe().getLength(), t.getProbe().getTm(),
						t.getProbe().getGCPercent(), t.getProbe().getRating()));
				rows.add(oligoRow(rows.size() + 1, pSet.itsSeqNames.get(i), OLIGO_NAMES[1], pair.getSense().getSequence(),
						pair.getSense().getPosition(), pair.getSense().getLength(), pair.getSense().getTm(),
						pair.getSense().getGCPercent(), pair.getSense().getRating()));
				rows.add(oligoRow(rows.size() + 1, pSet.itsSeqNames.get(i), OLIGO_NAMES[2],
						pair.getAntisense().getSequence(), pair.getAntisense().getPosition(),
						pair.getAntisense().getLength(), pair.getAntisense().getTm(),
						pair.getAntisense().getGCPercent(), pair.getAntisense().getRating()));
			}
		itsOligoModel.setModel(rows);
	}

	private static Vector oligoRow(int pNo, Object pSeq, String pType, String pBases, int pPos, int pLength, float pTm,
			float pGC, float pRating) {
		Vector row = new Vector();
		row.add("" + pNo);
		row.add(pSeq);
		row.add(pType);
		row.add(pBases);
		row.add("" + pPos);
		row.add("" + pLength);
		row.add(ClipboardUtil.format(pTm));
		row.add(ClipboardUtil.format(pGC));
		row.add(ClipboardUtil.formatRating(pRating));
		return row;
	}

	public void selectAll(boolean pSelect) {
		JTable table = frame.itsMuxPanel.getTable();
		if (pSelect)
			table.selectAll();
		else
			table.clearSelection();
	}

	/** Shows the multiplex tab. */
	public void showTable() {
		frame.getSeqInfoTabPane().setSelectedIndex(2);
	}

	// ---- sets in error, alternates, structures --------------------------------------------

	/** Lists the sets whose oligos cross-dimerize (or that could not be designed). */
	public void showErrorSets() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < itsSets.size(); i++) {
			MuxSet s = (MuxSet) itsSets.get(i);
			// Sets that failed design are in error too; they print their error text in place of a
			// dG and structure.
			if (s.getStatus().equals(NOT_MULTIPLEXED))
				b.append(s.itsName).append(" (").append(String.join(", ", s.itsSeqNames)).append("): ")
						.append(s.itsError != null ? s.itsError
								: "cross-dimer dG " + ClipboardUtil.format(s.itsWorstDG) + " kcal/mol\n" + s.itsWorstStructure)
						.append("\n\n");
		}
		showText("Sets in Error", b.length() == 0 ? "No set is in error." : b.toString());
	}

	public void showAlignment() { showAlternateSets(); }

	/** Offers the other combinations of the chosen set's assays; the one picked replaces it. */
	public void showAlternateSets() {
		MuxSet set = selectedSet();
		if (set == null || set.itsCombinations.isEmpty())
			return;
		Object[] labels = new Object[set.itsCombinations.size()];
		for (int i = 0; i < labels.length; i++) {
			Object[] c = (Object[]) set.itsCombinations.get(i);
			TaqMan[] combo = (TaqMan[]) c[0];
			// Labels follow itsCombinations, which is sorted by rank, so label 1 is the best
			// combination.
			StringBuilder b = new StringBuilder((i + 1) + ": rating " + ClipboardUtil.formatRating(((Float) c[2]).floatValue())
					+ ", worst dG " + ClipboardUtil.format(((Float) c[1]).floatValue()) + " -");
			for (int k = 0; k < combo.length; k++)
				b.append(" ").append(combo[k].getProbe().getSequence());
			labels[i] = b.toString();
		}
		Object chosen = JOptionPane.showInputDialog(frame, "Alternate sets", set.itsName, JOptionPane.PLAIN_MESSAGE,
				null, labels, labels[0]);
		for (int i = 0; chosen != null && i < labels.length; i++)
			if (labels[i] == chosen) {
				// The row is saved before refreshSets rebuilds the list and selected again
				// afterwards; the rebuilt list keeps the same order.
				int row = frame.itsMuxPanel.getTable().getSelectedRow();
				// The picked combination replaces the set's assays and is stored again, so the
				// multiplex BLAST data follow it.
				choose(set, (Object[]) set.itsCombinations.get(i), new ReactionCalculator(frame.getApp().getReactionConditions()));
				store(set);
				refreshSets();
				frame.itsMuxPanel.getTable().setRowSelectionInterval(row, row);
			}
	}

	public void showDetails() { showStructures(true); }
	public void showDetails(int pIndex) { showStructures(pIndex == 0); }
	public void showSeqInfoAt(int pIndex) { showStructures(pIndex == 0); }

	/** Cross-dimers of the chosen set: of each probe (pProbes) or each primer with the other assays' oligos. */
	public void showStructures(boolean pProbes) {
		MuxSet set = selectedSet();
		if (set == null || set.itsChosen == null)
			return;
		ReactionCalculator calc = new ReactionCalculator(frame.getApp().getReactionConditions());
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < set.itsChosen.length; i++)
			for (int j = 0; j < set.itsChosen.length; j++) {
				if (i == j)
					continue;
				String[] a = oligos(set.itsChosen[i]), o = oligos(set.itsChosen[j]);
				// With pProbes, x covers only the probe, against all three oligos of the other
				// assay. Otherwise x covers the two primers and y skips the probe, so primers are
				// checked only against primers. Pairs run both ways (i, j and j, i), and only
				// negative dG values are listed.
				for (int x = pProbes ? 0 : 1; x < (pProbes ? 1 : 3); x++)
					for (int y = 0; y < 3; y++) {
						if (!pProbes && y == 0)
							continue;
						float dg = calc.calcDimerDG(a[x], o[y]);
						if (dg < 0)
							b.append(set.itsSeqNames.get(i)).append(' ').append(OLIGO_NAMES[x]).append(" / ")
									.append(set.itsSeqNames.get(j)).append(' ').append(OLIGO_NAMES[y]).append(": dG ")
									.append(ClipboardUtil.format(dg)).append(" kcal/mol\n").append(calc.getDimerStructure())
									.append("\n\n");
					}
			}
		showText(pProbes ? "Probe Cross-Dimers" : "Primer Cross-Dimers",
				b.length() == 0 ? "No cross-dimers." : b.toString());
	}

	private void showText(String pTitle, String pText) {
		JTextArea area = new JTextArea(pText);
		area.setEditable(false);
		area.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		JScrollPane pane = new JScrollPane(area);
		pane.setPreferredSize(new Dimension(600, 400));
		JOptionPane.showMessageDialog(frame, pane, pTitle, JOptionPane.PLAIN_MESSAGE);
	}

	// ---- copy ------------------------------------------------------------------------------

	public void copyResults() { copyOligo(3); }

	/** Copies the probe (0), sense (1) or antisense primer (2) of the sequence of the chosen oligo row, or all oligos (3). */
	public void copyOligo(int pWhich) {
		MuxSet set = selectedSet();
		if (set == null || set.itsChosen == null)
			return;
		if (pWhich == 3) {
			ClipboardUtil.copyToClipboard(setText(set, false));
			return;
		}
		int row = frame.itsMuxOligoPanel.getTable().getSelectedRow();
		// fillOligos writes three rows per sequence, so row / 3 is the sequence index: row 4 gives
		// sequence 1. With no row selected, the first sequence is used.
		int seq = row < 0 ? 0 : row / 3;
		ClipboardUtil.copyToClipboard(oligos(set.itsChosen[seq])[pWhich]);
	}

	// ---- delete ----------------------------------------------------------------------------

	public void execute() { removeSelected(); }

	/** Deletes the chosen sets after asking. */
	public void removeSelected() {
		List selection = frame.getMuxSelectedGroupInfo();
		if (selection.isEmpty() || JOptionPane.showConfirmDialog(frame, "Delete the selected set?", "Delete Set",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// One progress step; the thread starts before the progress dialog is shown, so the dialog
		// has work to wait on.
		ProgressCounter progress = new ProgressCounter(0, 1);
		new DeleteSetsThread(this, progress, selection).start();
		new ProgressDlg(frame, progress, "Delete Set", true).showDlg();
	}

	/** Removes the set pId and shows the list without it. */
	void deleteSet(int pId) {
		MuxSet set = setOf(pId);
		// An unknown id is ignored, so deleting a set that is already gone does nothing.
		if (set == null)
			return;
		// This runs on the deleting worker thread: the list entry and the stored assays are
		// removed here, and the table refresh is handed to the event thread.
		itsSets.remove(set);
		AssayDataManager.getMuxManager().removeSet(pId);
		Runnable show = () -> {
			reset();
			refreshSets();
		};
		ClipboardUtil.onEventThread(show);
	}

	// ---- export, report ----------------------------------------------------------------------

	public void showGraph() { exportResults(); }

	public void exportResults() {
		List selection = frame.getMuxSelectedGroupInfo();
		if (selection.isEmpty())
			return;
		ExportDlg dlg = new ExportDlg(frame, ExportDlg.TAQMAN_PARAM);
		// Any result other than 0 from the export dialog ends here without exporting.
		if (dlg.showDlg() != 0)
			return;
		// One progress step per selected set; writeExportFile advances it once per set, whether
		// the set is written or skipped.
		ProgressCounter progress = new ProgressCounter(0, selection.size());
		new ExportThread(this, dlg, progress, selection).start();
		new ProgressDlg(frame, progress, "Export", true).showDlg();
	}

	/**
	 * Writes the assays of the given sets (MuxGroupData) to the export file in the chosen format: one row per
	 * sequence with the chosen columns; the best (1), chosen (2) or every (3) combination of each set.
	 */
	public void writeExportFile(ExportParameters pParams, ProgressCounter pProgress, List pSelection) throws IOException {
		List seqColumns = pParams.getColumns(Integer.valueOf(ExportDlg.SEQ_PARAM));
		List columns = new ArrayList(pParams.getColumns(Integer.valueOf(ExportDlg.TAQMAN_PARAM)));
		columns.addAll(pParams.getColumns(Integer.valueOf(ExportDlg.PRIMER_PARAM)));
		List header = new ArrayList();
		header.add("Set");
		header.add("Status");
		for (int i = 0; i < seqColumns.size(); i++)
			header.add(pParams.getLabel((String) seqColumns.get(i)));
		for (int i = 0; i < columns.size(); i++)
			header.add(pParams.getLabel((String) columns.get(i)));
		ExportWriter writer = new ExportWriter(frame, pParams, pParams.getFilePath(), null);
		writer.setHeader(header);
		// Stops early when the progress is interrupted; the writer is finished either way.
		for (Iterator it = pSelection.iterator(); it.hasNext() && !pProgress.isIntrupted();) {
			MuxSet set = setOf(((MuxGroupData) it.next()).getGroupId());
			if (set != null && set.itsChosen != null) {
				List written = new ArrayList();
				for (int k = 0; k < set.itsCombinations.size(); k++) {
					// Type 2 takes the chosen assays, any other type combination k. For any type
					// but 3 the break after the first pass leaves type 1 with the best-ranked
					// combination, and type 3 walks them all. The written list keeps an assay
					// found in several combinations to one row per set.
					TaqMan[] assays = pParams.getExportOligoType() == 2 ? set.itsChosen
							: (TaqMan[]) ((Object[]) set.itsCombinations.get(k))[0];
					for (int i = 0; i < assays.length; i++)
						if (!written.contains(assays[i])) {
							written.add(assays[i]);
							List row = new ArrayList();
							row.add(set.itsName);
							row.add(set.getStatus());
							// The sequence columns come from a database query on the id of
							// sequence i, since the assays follow the set's sequence order.
							if (!seqColumns.isEmpty())
								try (ResultSet seq = ResultRows.select(seqColumns, new String[][] {{"N", "NSEQUENCE"}}, "NSEQUENCE N",
										null, new Object[0], Collections.singletonList(set.itsSeqNos.get(i)))) {
									if (seq.next())
										for (int c = 1; c <= seqColumns.size(); c++)
											row.add(seq.getObject(c));
								} catch (SQLException e) {
									e.printStackTrace();
								}
							// If the query fails or finds no row, blanks keep the following
							// columns under their headers.
							while (row.size() < 2 + seqColumns.size())
								row.add("");
							for (int c = 0; c < columns.size(); c++)
								row.add(exportValue((String) columns.get(c), assays[i]));
							writer.writeRows(Collections.singletonList(row));
						}
					if (pParams.getExportOligoType() != 3)
						break;
				}
			}
			pProgress.updateCurrentValue(1);
		}
		writer.finish();
	}

	/** The value of the export dialog's probe or primer column pColumn (TABLE.COLUMN) for pTaqMan. */
	private static Object exportValue(String pColumn, TaqMan pTaqMan) {
		// The name is taken after the first dot; with no dot, indexOf gives -1 and the whole
		// string is used. E.g. X.SENSEPOS becomes SENSEPOS, then POS after the 5-letter prefix,
		// and gives the sense position; ANTILENGTH drops 4 letters and gives the antisense length.
		String name = pColumn.substring(pColumn.indexOf('.') + 1);
		PrimerPair pair = pTaqMan.getPrimerPair();
		if (name.equals("PRODLENGTH"))
			return Integer.valueOf(pair.getProductLength());
		if (name.equals("PAIRRATING"))
			return Float.valueOf(pair.getRating());
		if (name.startsWith("SENSE") || name.startsWith("ANTI")) {
			Primer primer = name.startsWith("SENSE") ? pair.getSense() : pair.getAntisense();
			name = name.substring(name.startsWith("SENSE") ? 5 : 4);
			// Any primer suffix other than SEQBASE, POS or LENGTH yields the primer's Tm, and any
			// probe name not matched yields the probe's rating.
			return name.equals("SEQBASE") ? primer.getSequence() : name.equals("POS") ? Integer.valueOf(primer.getPosition())
					: name.equals("LENGTH") ? Integer.valueOf(primer.getLength()) : (Object) Float.valueOf(primer.getTm());
		}
		TaqManProbe probe = pTaqMan.getProbe();
		return name.equals("SEQBASE") ? probe.getSequence() : name.equals("STARTPOS") ? Integer.valueOf(probe.getPosition())
				: name.equals("LENGTH") ? Integer.valueOf(probe.getLength()) : name.equals("TM") ? Float.valueOf(probe.getTm())
				: (Object) Float.valueOf(probe.getRating());
	}

	public void exportSeqView(SeqViewExportOptions pOptions) {
		ProgressCounter progress = new ProgressCounter(0, 1);
		new SeqViewExportThread(this, pOptions, progress).start();
		new ProgressDlg(frame, progress, "Export", true).showDlg();
	}

	/** Writes the sequence view of the chosen set's sequences with its oligos marked. */
	public void writeSeqViewExport(SeqViewExport pExport, ProgressCounter pProgress) throws IOException {
		// The argument must be a SeqViewExportOptions, or the cast throws ClassCastException.
		SeqViewExportOptions options = (SeqViewExportOptions) pExport;
		MuxSet set = selectedSet();
		List seqs = new ArrayList();
		List marks = new ArrayList();
		// With no set selected, no sequence is added; marks holds one list per sequence in the
		// same order, empty when the set has no chosen assays.
		for (int i = 0; set != null && i < set.itsSeqNos.size(); i++) {
			seqs.add(new SeqInfo((Integer) set.itsSeqNos.get(i), (String) set.itsSeqNames.get(i), 0, 0, -1, null, null));
			List m = new ArrayList();
			if (set.itsChosen != null) {
				TaqMan t = set.itsChosen[i];
				m.add(new SeqViewExportItem(t.getProbe(), t.getProbe().getStrandType(), OLIGO_NAMES[0]));
				// Strand codes 1 and 2 go with the sense and antisense primers while the probe
				// keeps its own strand type; the list is sorted before export.
				m.add(new SeqViewExportItem(t.getPrimerPair().getSense(), 1, OLIGO_NAMES[1]));
				m.add(new SeqViewExportItem(t.getPrimerPair().getAntisense(), 2, OLIGO_NAMES[2]));
				Collections.sort(m);
			}
			marks.add(m);
		}
		// A new options object is built on the set's sequences, and only the output settings are
		// copied from the user's options.
		SeqViewExportOptions setOptions = new SeqViewExportOptions(seqs);
		setOptions.setOutputDir(options.getOutputDir());
		setOptions.setFileName(options.getFileName());
		setOptions.setIncludeOligos(options.isIncludeOligos());
		setOptions.setSingleStrand(options.isSingleStrand());
		setOptions.setThreeGroup(options.isThreeGroup());
		new SeqViewExporter(setOptions, pProgress, marks).export();
	}

	/** Report preferences: whether cross-dimer structures are included; then the chosen set's report. */
	public void startDesign() {
		// The answer is kept in isReportStructures, which also decides whether setText adds the
		// structure.
		isReportStructures = JOptionPane.showConfirmDialog(frame, "Include cross-dimer structures in set reports?",
				"Multiplex Set Report", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
		showReport();
	}

	/** The chosen set's report in the report window, as the other modes show theirs: each oligo's values under their labels. */
	public void showReport() {
		MuxSet set = selectedSet();
		if (set == null)
			return;
		ReportInfo info = new ReportInfo();
		info.put(OligoAssayPrintParam.PROJECT_KEY, frame.getProjectManager().getCurrentProject().getProjectName());
		info.put(OligoAssayPrintParam.SEQUENCE_KEY, set.itsName);
		info.put(OligoAssayPrintParam.APP_KEY, AppConstants.APP_NAME);
		info.put(OligoAssayPrintParam.ASSAY_KEY, set.itsType == 12 ? "Multiplex LNA TaqMan" : "Multiplex TaqMan");
		ReportBuilder report = new ReportBuilder(frame, info, new ProgressCounter(0, 1));
		report.addRecord(set.itsName, Arrays.asList(new String[] {"Status", "Rating", "Worst Cross-Dimer dG", "Cross-Dimer dG Limit"}),
				Arrays.asList(new String[] {set.itsError != null ? set.itsError : set.getStatus(), ClipboardUtil.formatRating(set.getScore()),
						ClipboardUtil.format(set.itsWorstDG), ClipboardUtil.format(set.itsLimit)}));
		// The report is read from itsOligoModel, so this also fills the oligo table with the
		// reported set's oligos.
		fillOligos(set);
		List labels = new ArrayList();
		// Columns from 3 on (Bases to Rating) become the labels; columns 1 and 2 form each
		// record's title.
		for (int c = 3; c < itsOligoModel.getColumnCount(); c++)
			labels.add(itsOligoModel.getColumnName(c));
		for (int r = 0; r < itsOligoModel.getRowCount(); r++) {
			List values = new ArrayList();
			for (int c = 3; c < itsOligoModel.getColumnCount(); c++)
				values.add(itsOligoModel.getValueAt(r, c));
			report.addRecord(itsOligoModel.getValueAt(r, 1) + " " + itsOligoModel.getValueAt(r, 2), labels, values);
		}
		if (isReportStructures && set.itsChosen != null) {
			// one printed line per line of the structure
			List lines = Arrays.asList(set.itsWorstStructure.split("\n"));
			// Only the first line is labelled Structure; the others get empty labels, so the lines
			// print as one labelled block.
			List names = new ArrayList(Collections.nCopies(lines.size(), ""));
			names.set(0, "Structure");
			report.addRecord("Worst Cross-Dimer", names, lines);
		}
		ReportPrinter printer = new ReportPrinter();
		printer.setParentFrame(frame);
		printer.preview(report.getReport(), BDMenuBundle.getValue("PRINT_TITLE"));
	}

	/** Saves the report of the chosen set to a file the user picks. */
	public void saveResults() {
		MuxSet set = selectedSet();
		JFileChooser chooser = new JFileChooser();
		if (set == null || chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION)
			return;
		// try-with-resources closes the writer even when printing fails.
		try (PrintWriter out = new PrintWriter(new FileWriter(chooser.getSelectedFile()))) {
			out.print(setText(set, true));
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(frame, e.getLocalizedMessage(), "Save", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** The set's oligos as text; with pReport also its status and worst cross-dimer. */
	private String setText(MuxSet pSet, boolean pReport) {
		StringBuilder b = new StringBuilder();
		if (pReport)
			b.append(pSet.itsName).append(" (").append(pSet.itsType == 12 ? "LNA TaqMan" : "TaqMan").append("): ")
					.append(pSet.getStatus()).append(", rating ").append(ClipboardUtil.formatRating(pSet.getScore()))
					.append("\n\n");
		if (pSet.itsError != null)
			b.append(pSet.itsError).append('\n');
		// Three tab-separated lines per sequence (sequence name, oligo name, bases) in the
		// oligos() order; a failed set prints only its error.
		for (int i = 0; pSet.itsChosen != null && i < pSet.itsChosen.length; i++) {
			String[] o = oligos(pSet.itsChosen[i]);
			for (int k = 0; k < 3; k++)
				b.append(pSet.itsSeqNames.get(i)).append('\t').append(OLIGO_NAMES[k]).append('\t').append(o[k]).append('\n');
		}
		if (pReport && pSet.itsChosen != null)
			b.append("\nWorst cross-dimer dG ").append(ClipboardUtil.format(pSet.itsWorstDG)).append(" kcal/mol (limit ")
					.append(ClipboardUtil.format(pSet.itsLimit)).append(")\n")
					.append(isReportStructures ? pSet.itsWorstStructure + "\n" : "");
		return b.toString();
	}
}
