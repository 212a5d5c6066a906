/*
 * Builds one TemplateStructParameter from the dialog's fields. The fields start from the values of
 * a default TemplateStructParameter. accept parses and checks them, adds the strand codes and
 * stores the parameter as a one-element list, which getTemplateParamList returns. The strand boxes
 * are shown only when a CpG island is available and no single strand was given.
 */
package com.braderen.oligoproject.tempstruct.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerDialog;

/**
 * Template structure search dialog: folding conditions, the dG limit of a stable structure, stem and span
 * limits, the range to fold and, in MethyLight where a CpG island is known, the treated strands. showDlg returns 0 on OK.
 */
public class TemplateStructSearchDlg extends PrimerDialog {

	/**
	 * Parallel to STRAND_NAMES: box i shows name i and stands for code i, so accept maps selected
	 * boxes to codes by index; both arrays must keep the same length and order.
	 */
	private static final int[] STRANDS = {2, 3, 22, 33, 222, 333};
	private static final String[] STRAND_NAMES = {"Methylated sense", "Methylated antisense", "Unmethylated sense",
			"Unmethylated antisense", "Untreated sense", "Untreated antisense"};

	/**
	 * Field initializers run in declaration order, so this must stay above the text fields that
	 * read their start values from it.
	 */
	private final TemplateStructParameter itsDefaults = new TemplateStructParameter();
	private final JTextField itsTemperature = new JTextField("" + itsDefaults.getFoldingTemperature(), 6);
	private final JTextField itsMonoConc = new JTextField("" + itsDefaults.getMonoConc(), 6);
	private final JTextField itsMgConc = new JTextField("" + itsDefaults.getMgConc(), 6);
	private final JTextField itsDGLimit = new JTextField("" + itsDefaults.getDGLimit(), 6);
	private final JTextField itsMinStem = new JTextField("" + itsDefaults.getMinStem(), 6);
	private final JTextField itsMaxSpan = new JTextField("" + itsDefaults.getMaxSpan(), 6);
	private final JTextField itsFrom = new JTextField(6);
	private final JTextField itsTo = new JTextField(6);
	private final JCheckBox itsLaunch = new JCheckBox("Show the structures when done");
	private final JCheckBox[] itsStrandBoxes = new JCheckBox[STRANDS.length];
	private final boolean isIslandAvailable;
	private final int itsSearchMode;
	private List itsParams = new ArrayList();

	/**
	 * pIslandAvailable: the treated strands can be folded; pSearchMode: a strand code to fold alone, or -1;
	 * pRangeStart/pRangeEnd: the range offered (the CpG island, 0 / 0 for the whole sequence).
	 */
	public TemplateStructSearchDlg(Frame pOwner, List pSeqs, String pHelp, boolean pIslandAvailable, int pSearchMode,
			int pRangeStart, int pRangeEnd) {
		super(pOwner, "Template Structure Search - " + pSeqs.size() + " sequence(s)");
		// the island and its treated strands are MethyLight's (mode 8): the other modes fold the whole sequence itself
		if (((TopFrame) pOwner).getApp().getAppMode() != 8) {
			pIslandAvailable = false;
			pRangeStart = pRangeEnd = 0;
		}
		isIslandAvailable = pIslandAvailable;
		itsSearchMode = pSearchMode;
		// Negative range ends are shown as 0, which the labels read as the start or end of the
		// sequence.
		itsFrom.setText("" + Math.max(0, pRangeStart));
		itsTo.setText("" + Math.max(0, pRangeEnd));
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));
		row(fields, "Folding (annealing) temperature (\u00b0C)", itsTemperature);
		row(fields, "[Na+] (mM)", itsMonoConc);
		row(fields, "[Mg++] (mM)", itsMgConc);
		row(fields, "Stable at dG \u2264 (kcal/mol)", itsDGLimit);
		row(fields, "Minimum stem (bp)", itsMinStem);
		row(fields, "Longest stem-loop (bases)", itsMaxSpan);
		row(fields, "Fold from (0 = start)", itsFrom);
		row(fields, "Fold to (0 = end)", itsTo);
		JPanel strands = new JPanel(new GridLayout(0, 2));
		for (int i = 0; i < STRANDS.length; i++) {
			// With a fixed mode only the matching box is checked, e.g. pSearchMode 22 checks
			// "Unmethylated sense"; otherwise the first two, the methylated strands.
			itsStrandBoxes[i] = new JCheckBox(STRAND_NAMES[i], pSearchMode > 0 ? STRANDS[i] == pSearchMode : i < 2);
			strands.add(itsStrandBoxes[i]);
		}
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(fields, BorderLayout.NORTH);
		// The boxes always exist but are only shown here; with a fixed mode, accept ignores them.
		if (pIslandAvailable && pSearchMode <= 0)
			content.add(strands, BorderLayout.CENTER);
		content.add(itsLaunch, BorderLayout.SOUTH);
		init(content);
	}

	private static void row(JPanel pPanel, String pLabel, JTextField pField) {
		pPanel.add(new JLabel(pLabel));
		pPanel.add(pField);
	}

	@Override
	protected boolean accept() {
		TemplateStructParameter param = new TemplateStructParameter();
		param.setFoldingTemperature(toFloat(itsTemperature));
		param.setMonoConc(toFloat(itsMonoConc));
		param.setMgConc(toFloat(itsMgConc));
		param.setDGLimit(toFloat(itsDGLimit));
		param.setMinStem((int) toFloat(itsMinStem));
		param.setMaxSpan((int) toFloat(itsMaxSpan));
		// The int cast truncates, so 12.7 typed in a field becomes 12.
		int from = (int) toFloat(itsFrom), to = (int) toFloat(itsTo);
		// 0 leaves that end open, so 0–500 and 100–0 pass, but 200–200 and 300–100 are rejected.
		if (from < 0 || to < 0 || (from != 0 && to != 0 && to <= from))
			throw new IllegalArgumentException("Invalid range: " + from + " - " + to);
		// A span must hold two stems plus a loop of 3: with a minimum stem of 3 the span must be 9
		// or more.
		if (param.getMinStem() < 3 || param.getMaxSpan() < 2 * param.getMinStem() + 3)
			throw new IllegalArgumentException("The stem needs 3 pairs or more and the span room for it and a loop");
		param.setRange(from, to);
		// A fixed mode wins over the boxes; with neither, the strand array stays as the new
		// parameter has it.
		if (itsSearchMode > 0) {
			param.setTemplateStrandArray(new int[] {itsSearchMode});
		} else if (isIslandAvailable) {
			List chosen = new ArrayList();
			for (int i = 0; i < STRANDS.length; i++)
				if (itsStrandBoxes[i].isSelected())
					chosen.add(Integer.valueOf(STRANDS[i]));
			if (chosen.isEmpty())
				throw new IllegalArgumentException("Choose a strand to fold");
			int[] strands = new int[chosen.size()];
			for (int i = 0; i < strands.length; i++)
				strands[i] = ((Integer) chosen.get(i)).intValue();
			param.setTemplateStrandArray(strands);
		}
		param.setResultLaunch(itsLaunch.isSelected());
		List params = new ArrayList();
		params.add(param);
		// The list is replaced only after every check passed, so an exception above leaves the
		// previous result.
		itsParams = params;
		return true;
	}

	/** The parameters chosen (TemplateStructParameter), empty until OK. */
	public List getTemplateParamList() {
		return itsParams;
	}
}
