package com.braderen.oligoproject.primer.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JScrollPane;

import com.braderen.common.primer.data.PrimerParameters;

/**
 * A junction primer search dialog: the exon junctions of the sequence (all selected at first) and the
 * parameter ranges. The range lists hold the chosen junction positions (first base of the downstream exon).
 */
abstract class JunctionSearchDlgBase extends PrimerSearchDlgBase {

	private final List itsPositions = new ArrayList();
	private final JList itsJunctions;
	private List itsChosen = new ArrayList();

	/** pJunctions: label of each junction to its position (Integer, or an int[] whose first value is it). */
	protected JunctionSearchDlgBase(Frame pOwner, String pTitle, PrimerParameters pParams, Map pJunctions) {
		super(pOwner, pTitle, pParams);
		List labels = new ArrayList();
		if (pJunctions != null) {
			for (Iterator it = pJunctions.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				int pos = positionOf(e.getValue());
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
		itsTop.add(new JScrollPane(itsJunctions), BorderLayout.CENTER);
		build("Exon junctions a primer must span:");
	}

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
	protected boolean accept() {
		int[] selected = itsJunctions.getSelectedIndices();
		if (selected.length == 0)
			throw new IllegalArgumentException("Choose at least one exon junction");
		super.accept();
		itsParams.setJunctionPrimerSearch(true);
		itsChosen = new ArrayList();
		for (int i = 0; i < selected.length; i++)
			itsChosen.add(itsPositions.get(selected[i]));
		return true;
	}

	@Override
	public List getRangeStartPosList() {
		return itsChosen;
	}

	@Override
	public List getRangeEndPosList() {
		return itsChosen;
	}
}
