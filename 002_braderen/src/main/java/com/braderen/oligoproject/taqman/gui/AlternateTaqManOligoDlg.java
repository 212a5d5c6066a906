/*
 * Opens the alternate-assay list restricted to one primer pair: the pair of the first stored assay
 * of the first selected sequence. Only assays on that pair are listed, and no primer table is
 * shown.
 */
package com.braderen.oligoproject.taqman.gui;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import com.braderen.bd.manager.TaqManManager;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.taqman.search.TaqManSearchJob;

/**
 * Alternate probes on the sequence's current primer pair (the pair of its best stored assay).
 */
public class AlternateTaqManOligoDlg extends AlternateTaqManDlg {

	public AlternateTaqManOligoDlg(TopFrame pOwner, String pTitle, DefaultTableModel pModel, TaqManManager pManager,
			String pHelp, String pInternalHelp, boolean pRowSelected, int pField, int pMode) {
		super(pOwner, pTitle, pModel, null, pField, currentPair(pOwner));
	}

	/**
	 * Returns -1 when no sequence is selected or it has no stored assays; the superclass then
	 * lists each stored probe once, whatever its pair.
	 */
	private static int currentPair(TopFrame pOwner) {
		List seqs = pOwner.getSelectedSeqInfo();
		List stored = seqs.isEmpty() ? seqs : TaqManSearchJob.getStoredTaqMans(((SeqInfo) seqs.get(0)).getSeqNo());
		return stored.isEmpty() ? -1 : ((TaqMan) stored.get(0)).getPrimerPair().getPairNo();
	}
}
