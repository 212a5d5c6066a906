/*
 * Extends the TaqMan search dialog with a list of exon junction positions, read from a
 * label-to-position map and all preselected. On OK the chosen positions are added to the search
 * parameters, and the primer parameters are switched to junction search. Import and keep-results
 * stay disabled because the superclass is given no import and an empty keep list.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;

/**
 * TaqMan search over exon junctions: the junctions of the sequence (all chosen at first), one of
 * which a primer of each pair must span, and the TaqMan parameters.
 */
public class JunctionTaqManSearchDlg extends TaqManSearchDlg {

	/**
	 * Holds each list entry's position at the same index as its label, so selected list indices
	 * map straight to positions.
	 */
	private final List itsPositions = new ArrayList();
	private final JList itsJunctions;

	/** pJunctions: label of each junction to its position (Integer, or an int[] whose first value is it). */
	public JunctionTaqManSearchDlg(Frame pOwner, int pSelectionType, List pNotSearched, List pUnlocked,
			List pSelectedSeqs, String pHelp, String pJunctionHelp, String pAdvHelp, Map pJunctions) {
		super(pOwner, "Junction TaqMan Search", new TaqManParamsFactory(), 0, false, new ArrayList());
		List labels = new ArrayList();
		if (pJunctions != null) {
			for (Iterator it = pJunctions.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				int pos = positionOf(e.getValue());
				// Junctions at position 0 or less, including values that cannot be read, are
				// dropped; for example, a key "E2-E3" mapped to 245 appears as "E2-E3 (245)".
				if (pos > 0) {
					itsPositions.add(Integer.valueOf(pos));
					labels.add(e.getKey() + " (" + pos + ")");
				}
			}
		}
		itsJunctions = new JList(labels.toArray());
		if (!labels.isEmpty())
			itsJunctions.setSelectionInterval(0, labels.size() - 1);
		itsJunctions.setVisibleRowCount(4);
		JPanel extra = new JPanel(new BorderLayout());
		extra.add(new JLabel("Exon junctions a primer must span:"), BorderLayout.NORTH);
		extra.add(new JScrollPane(itsJunctions), BorderLayout.CENTER);
		init(content(extra));
	}

	/**
	 * A Number gives its int value and a non-empty int[] its first element; anything else is
	 * parsed from its trimmed text, and null or unparsable text yields 0.
	 */
	private static int positionOf(Object pValue) {
		if (pValue instanceof Number)
			return ((Number) pValue).intValue();
		if (pValue instanceof int[] && ((int[]) pValue).length > 0)
			return ((int[]) pValue)[0];
		try {
			return pValue == null ? 0 : Integer.parseInt(pValue.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected TaqManSearchParameters readParams() {
		// The selection is checked before super.readParams, so a missing junction is reported
		// before any parameter field is parsed.
		int[] selected = itsJunctions.getSelectedIndices();
		if (selected.length == 0)
			throw new IllegalArgumentException("Choose at least one exon junction");
		TaqManSearchParameters p = super.readParams();
		List chosen = new ArrayList();
		for (int i = 0; i < selected.length; i++)
			chosen.add(itsPositions.get(selected[i]));
		p.setJunctions(chosen);
		p.getTaqManPrimerParameters().setJunctionPrimerSearch(true);
		return p;
	}
}
