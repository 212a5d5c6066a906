package com.braderen.oligoproject.primer.gui;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.sybrgreen.gui.SYBRAddEditUserDefinedParamDlg;

/**
 * SYBR Green primer search dialog: the parameter ranges (default or a user-defined set) and the search
 * region of each selected sequence.
 */
public class SYBRPrimerSearchDlg extends PrimerSearchDlgBase {

	private final Map itsSets = SYBRAddEditUserDefinedParamDlg.loadParamSets();

	/**
	 * pPrimerSeqs: sequences without a chosen pair; pUnsearched: not yet searched; pRanges/pRangeParams: the
	 * status table's ranges; pStarts/pEnds: search region per selected sequence.
	 */
	public SYBRPrimerSearchDlg(Frame pOwner, int pSeqCount, List pPrimerSeqs, List pUnsearched, List pRanges,
			List pRangeParams, int[] pStarts, int[] pEnds, String pPairHelp, String pAdvHelp, String pHelp) {
		super(pOwner, "SYBR Green Primer Search", new SYBRGreenPrimerParams());
		addRegions(pSeqCount, pStarts, pEnds);
		List names = new ArrayList();
		names.add("Default");
		for (Iterator it = itsSets.keySet().iterator(); it.hasNext();)
			names.add(it.next());
		JComboBox sets = new JComboBox(names.toArray());
		sets.addActionListener(e -> {
			Object set = itsSets.get(sets.getSelectedItem());
			itsParamPanel.load(set == null ? new SYBRGreenPrimerParams() : (PrimerParameters) set);
		});
		itsTop.add(sets, java.awt.BorderLayout.CENTER);
		build(pSeqCount + " sequence(s) selected; parameter set:");
	}

	@Override
	protected PrimerParameters copyParams() {
		return new SYBRGreenPrimerParams((SYBRGreenPrimerParams) itsParams);
	}
}
