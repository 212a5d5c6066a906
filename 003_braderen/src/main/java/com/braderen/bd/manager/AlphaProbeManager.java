/*
 * Designs AlphaScreen probes for the selected sequences and serves the probe table and its
 * actions. search finds primer pairs for each selected sequence and runs designProbes on them in
 * turn until one yields probes. It keeps {pair, probes best first, chosen index} in itsResults,
 * keyed by sequence number, and writes a status into the search status table. refreshResults,
 * copy, alternates, structures and the sequence marks all read the entry of the first selected
 * sequence through current(). They see its probes through ordered(), with the chosen probe moved
 * to the front; reload changes only the chosen index.
 */
package com.braderen.bd.manager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;
import com.braderen.oligoproject.seqview.SeqViewMark;

/**
 * AlphaScreen probe design: for each selected sequence a primer pair is searched and probes are placed
 * inside its amplicon, rated with the oligo calculations, best first; copy, alternates, structures, export
 * and the sequence view marks work on the chosen probe of the selected sequence.
 */
public class AlphaProbeManager {

	/**
	 * Cap on the probes kept per sequence after sorting by rating.
	 */
	private static final int MAX_PROBES = 20;
	private static final Object[] COLUMNS = {"#", "Rating", "Probe", "Position", "Length", "Tm", "GC%",
			"Hairpin dG", "Self-dimer dG"};

	private final TopFrame itsFrame;
	private final AlphaProbePanel.ProbeTableModel itsModel = new AlphaProbePanel.ProbeTableModel(COLUMNS);
	private AssayPanel itsAssayPanel;
	/** Per sequence number: {PrimerPair, List of probes (Primer) best first, Integer chosen index}. */
	private final Map itsResults = new HashMap();

	public AlphaProbeManager(TopFrame pFrame) {
		itsFrame = pFrame;
	}

	public TableModel getTableModel() {
		return itsModel;
	}

	public void setAssayPanel(AssayPanel pPanel) {
		itsAssayPanel = pPanel;
	}

	/** Probes inside the amplicon of pPair (between the primers), on the sense strand, best first. */
	public static List designProbes(String pTemplate, PrimerPair pPair, ReactionConditions pConditions) {
		Primer s = pPair.getSense(), a = pPair.getAntisense();
		PrimerParameters params = new PrimerParameters();
		params.setLengthRange(20, 30);
		params.setTm(Math.min(s.getTm(), a.getTm()) + 8, 5);
		params.setGCRange(30, 80);
		params.setMinGCClamp(0);
		// The batch serves only as a rater through measure; its sequence list is empty.
		PrimerSearchBatch rater = new PrimerSearchBatch(new ArrayList(), new ProgressTask("Alpha"), pConditions,
				null, 3, params);
		ReactionCalculator calc = new ReactionCalculator(pConditions);
		// Probes may start at the first base after the sense primer and must end at or before
		// last: a sense primer at 10 with length 20 gives first 30, and an antisense primer at 150
		// with length 20 gives last 130. Positions are 1-based, hence pos - 1 in the substring
		// below. If last is below first, no probe is tried and the list comes back empty.
		int first = s.getPosition() + s.getLength(), last = a.getPosition() - a.getLength();
		List probes = new ArrayList();
		for (int pos = first; pos <= last; pos++) {
			Primer best = null;
			// At each start position every length in the range is tried while the probe still ends
			// by last. Only the acceptable length with the highest rating is kept, so each start
			// gives at most one probe and overlapping probes from neighbouring starts are all
			// kept.
			for (int len = params.getMinLength(); len <= params.getMaxLength() && pos + len - 1 <= last; len++) {
				Primer p = rater.measure(calc, pTemplate.substring(pos - 1, pos - 1 + len), pos, true);
				if (params.isAcceptable(p) && (best == null || p.getRating() > best.getRating()))
					best = p;
			}
			if (best != null)
				probes.add(best);
		}
		// Sorted best first, then cut to MAX_PROBES; the sublist is copied into a new list so the
		// result is not a view of the full list.
		Collections.sort(probes, (x, y) -> Float.compare(((Primer) y).getRating(), ((Primer) x).getRating()));
		return new ArrayList(probes.subList(0, Math.min(MAX_PROBES, probes.size())));
	}

	private ReactionConditions conditions() {
		ReactionConditions rc = itsFrame.getApp() == null ? null : itsFrame.getApp().getReactionConditions();
		// Falls back to new default conditions when there is no application or it has none, so
		// callers always get a non-null ReactionConditions.
		return rc == null ? new ReactionConditions(true) : rc;
	}

	/** Design: a primer pair and its probes for each selected sequence; the status column shows the best rating. */
	public void search() {
		ReactionConditions rc = conditions();
		List seqs = itsFrame.getSelectedSeqInfo();
		for (int i = 0; i < seqs.size(); i++) {
			SeqInfo info = (SeqInfo) seqs.get(i);
			// A sequence not yet loaded is refreshed once; if it is still null, the search runs on
			// an empty template.
			if (info.getSequence() == null)
				info.refresh();
			String template = info.getSequence() == null ? "" : ClipboardUtil.toPlainSequence(info.getSequence()).toUpperCase();
			PrimerParameters primerParams = new PrimerParameters();
			List pairs = new PrimerSearchBatch(seqs, new ProgressTask("Alpha"), rc, null, 3, primerParams)
					.findPairs(template, 1, template.length(), new ArrayList());
			List probes = new ArrayList();
			PrimerPair pair = null;
			// Pairs are tried in the order findPairs returns them, and the loop stops at the first
			// pair with probes; pair is left at that pair, which is the one stored with the
			// probes.
			for (int k = 0; k < pairs.size() && probes.isEmpty(); k++) {
				pair = (PrimerPair) pairs.get(k);
				probes = designProbes(template, pair, rc);
			}
			// The status stays at this default label when no probes were found; otherwise it comes
			// from the best probe's rating (index 0 of the sorted list).
			String status = SearchStatus.LABELS[3];
			if (probes.isEmpty()) {
				// A sequence that now has no probes loses any earlier result, so the tables stop
				// showing its old probes.
				itsResults.remove(Integer.valueOf(info.getSeqNo()));
			} else {
				itsResults.put(Integer.valueOf(info.getSeqNo()), new Object[] {pair, probes, Integer.valueOf(0)});
				status = ClipboardUtil.getStatusForRating(((Primer) probes.get(0)).getRating());
			}
			JTable table = itsFrame.getSearchStatusTable();
			// The status is written only when the sequence's row index lies inside the table.
			if (table != null && info.getRow() >= 0 && info.getRow() < table.getRowCount())
				table.getModel().setValueAt(status, info.getRow(), ColumnIndices.ALPHA_STATUS);
		}
		refreshResults();
	}

	public void refresh() {
		search();
	}

	/** Shows the probes of the first selected sequence, the chosen one first. */
	public void refreshResults() {
		// Rows are cleared first, so the table is empty when nothing is selected or the first
		// selected sequence has no result.
		itsModel.setRowCount(0);
		Object[] result = current();
		if (result == null)
			return;
		List probes = ordered(result);
		for (int i = 0; i < probes.size(); i++) {
			Primer p = (Primer) probes.get(i);
			itsModel.addRow(new Object[] {Integer.valueOf(i + 1), ClipboardUtil.formatRating(p.getRating()),
					p.getSequence(), Integer.valueOf(p.getPosition()), Integer.valueOf(p.getLength()),
					ClipboardUtil.format(p.getTm()), ClipboardUtil.format(p.getGCPercent()),
					ClipboardUtil.format(p.getHairpinDGInternal()), ClipboardUtil.format(p.getDimerDGInternal())});
		}
	}

	private Object[] current() {
		List seqs = itsFrame.getSelectedSeqInfo();
		// Only the first selected sequence counts; null when nothing is selected or it has no
		// stored result.
		return seqs.isEmpty() ? null : (Object[]) itsResults.get(Integer.valueOf(((SeqInfo) seqs.get(0)).getSeqNo()));
	}

	/** The probes with the chosen one first, the others best first. */
	private static List ordered(Object[] pResult) {
		List probes = new ArrayList((List) pResult[1]);
		// Works on a copy: with probes [A, B, C, D] and chosen index 2 the result is [C, A, B, D].
		// The table rows use this order, so table row r is element r of this list.
		probes.add(0, probes.remove(((Integer) pResult[2]).intValue()));
		return probes;
	}

	/** The probe of the selected table row (the chosen probe when no row is selected), or null. */
	private Primer selectedProbe() {
		Object[] result = current();
		if (result == null)
			return null;
		// No selection gives -1, which becomes row 0, the chosen probe.
		int row = Math.max(0, itsModel.getSelectedRow());
		List probes = ordered(result);
		return row < probes.size() ? (Primer) probes.get(row) : null;
	}

	public void clearResults() {
		itsResults.clear();
		itsModel.setRowCount(0);
	}

	public void copySelected() {
		Primer p = selectedProbe();
		if (p != null)
			ClipboardUtil.copyToClipboard(p.getSequence());
	}

	public void saveResults() {
		copySelected();
	}

	/** Alternates: all probes of the first selected sequence to choose the one used from. */
	public void reload() {
		Object[] result = current();
		if (result == null)
			return;
		// The dialog's table shares itsModel, so its rows are in ordered() order and a picked row
		// maps straight back through ordered(result).
		JTable table = new JTable(itsModel);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRowSelectionInterval(0, 0);
		if (JOptionPane.showConfirmDialog(itsFrame, new JScrollPane(table), "Alternate AlphaScreen Probes",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION
				|| table.getSelectedRow() < 0)
			return;
		Primer chosen = (Primer) ordered(result).get(table.getSelectedRow());
		// result[2] indexes the best-first list, not the display order, so the picked probe is
		// looked up there; refreshResults then redraws the table with it first.
		result[2] = Integer.valueOf(((List) result[1]).indexOf(chosen));
		refreshResults();
	}

	/** Structures: hairpin and self-dimer of the selected probe at the reaction temperature. */
	public void showSeqDetails() {
		Primer p = selectedProbe();
		if (p == null)
			return;
		ReactionCalculator calc = new ReactionCalculator(conditions());
		// Each structure is read right after its dG call in the same chain, which evaluates left
		// to right, so it belongs to that calculation.
		StringBuilder text = new StringBuilder("Probe ").append(p.getSequence()).append("\n\nHairpin dG = ")
				.append(ClipboardUtil.format(calc.calcHairpinDg(p.getSequence()))).append('\n')
				.append(calc.getHairpinStructure()).append("\n\nSelf-dimer dG = ")
				.append(ClipboardUtil.format(calc.calcSelfDimerDg(p.getSequence()))).append('\n')
				.append(calc.getDimerStructure());
		JTextArea area = new JTextArea(text.toString());
		area.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		area.setEditable(false);
		JOptionPane.showMessageDialog(itsFrame, new JScrollPane(area), "AlphaScreen Probe Structures",
				JOptionPane.PLAIN_MESSAGE);
	}

	public void showDetails() {
		showSeqDetails();
	}

	/** Writes the probes of the selected sequences to a tab-delimited file the user names. */
	public void exportResults() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(itsFrame) != JFileChooser.APPROVE_OPTION)
			return;
		StringBuilder out = new StringBuilder("Sequence\t#\tRating\tProbe\tPosition\tLength\tTm\tSense Primer\tAntisense Primer\n");
		List seqs = itsFrame.getSelectedSeqInfo();
		// Only selected sequences that have results are written; each probe row repeats the pair's
		// primers, and numbering follows ordered(), so the chosen probe is 1.
		for (int i = 0; i < seqs.size(); i++) {
			SeqInfo info = (SeqInfo) seqs.get(i);
			Object[] result = (Object[]) itsResults.get(Integer.valueOf(info.getSeqNo()));
			if (result == null)
				continue;
			PrimerPair pair = (PrimerPair) result[0];
			List probes = ordered(result);
			for (int k = 0; k < probes.size(); k++) {
				Primer p = (Primer) probes.get(k);
				out.append(info.getSeqName()).append('\t').append(k + 1).append('\t')
						.append(ClipboardUtil.formatRating(p.getRating())).append('\t').append(p.getSequence()).append('\t')
						.append(p.getPosition()).append('\t').append(p.getLength()).append('\t')
						.append(ClipboardUtil.format(p.getTm())).append('\t').append(pair.getSense().getSequence())
						.append('\t').append(pair.getAntisense().getSequence()).append('\n');
			}
		}
		// A write failure is printed and shown in an error dialog.
		try {
			ClipboardUtil.writeToFile(out.toString(), chooser.getSelectedFile().getPath());
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, e.getMessage(), "Export", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Marks of the first selected sequence: its primers and chosen probe. */
	public List getSequenceMarkers() {
		List marks = new ArrayList();
		Object[] result = current();
		if (result == null)
			return marks;
		PrimerPair pair = (PrimerPair) result[0];
		// The chosen probe is the first of ordered(); it is marked with the TAQMAN kind of
		// SeqViewMark.
		Primer probe = (Primer) ordered(result).get(0);
		marks.add(new SeqViewMark(pair.getSense().getPosition(), pair.getSense().getLength(), true,
				SeqViewMark.PRIMER, "Sense primer"));
		marks.add(new SeqViewMark(pair.getAntisense().getPosition(), pair.getAntisense().getLength(), false,
				SeqViewMark.PRIMER, "Antisense primer"));
		marks.add(new SeqViewMark(probe.getPosition(), probe.getLength(), true, SeqViewMark.TAQMAN,
				"AlphaScreen probe"));
		return marks;
	}
}
