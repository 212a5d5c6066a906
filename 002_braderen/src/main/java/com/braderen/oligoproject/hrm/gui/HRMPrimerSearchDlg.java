package com.braderen.oligoproject.hrm.gui;

import java.awt.Frame;
import java.util.List;

import com.braderen.common.hrm.data.HRMPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.primer.gui.PrimerSearchDlgBase;

/**
 * HRM primer search dialog: the parameter ranges and, per selected sequence, the search region (from / to,
 * 1-based; 0 / 0 is the whole sequence). The amplicon must be long enough for two primers and the mutation.
 */
public class HRMPrimerSearchDlg extends PrimerSearchDlgBase {

	private final int itsMutationLength;

	/**
	 * pRangeFrom/pRangeTo: search region per selected sequence; pMutationLength: the longest of the mutation's
	 * bases and alleles.
	 */
	public HRMPrimerSearchDlg(Frame pOwner, int pSeqCount, List pSeqsWithoutResult, List pFilteredSeqs,
			List pMutantPositions, List pCheckedStatus, int[] pRangeFrom, int[] pRangeTo, String pPairHelp,
			String pAdvHelp, String pHelp, int pMutationLength) {
		super(pOwner, "HRM Primer Search", new HRMPrimerParams());
		itsMutationLength = pMutationLength;
		addRegions(pSeqCount, pRangeFrom, pRangeTo);
		build(pSeqCount + " sequence(s) selected; the amplicon will hold each sequence's mutation");
	}

	@Override
	protected PrimerParameters copyParams() {
		return new HRMPrimerParams((HRMPrimerParams) itsParams);
	}

	@Override
	protected boolean accept() {
		PrimerParameters params = copyParams();
		itsParamPanel.store(params);
		if (params.getMinProductLength() < 2 * params.getMinLength() + itsMutationLength)
			throw new IllegalArgumentException("The amplicon must be at least " + (2 * params.getMinLength()
					+ itsMutationLength) + " bp to hold both primers and the mutation");
		return super.accept();
	}
}
