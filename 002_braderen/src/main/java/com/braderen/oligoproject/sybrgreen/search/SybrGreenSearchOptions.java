package com.braderen.oligoproject.sybrgreen.search;

import java.util.List;

import com.braderen.common.oligo.data.OligoSearchOptions;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/**
 * The SYBR Green primer pairs of a sequence, as primers the FRET search dialog may take over.
 */
public class SybrGreenSearchOptions extends OligoSearchOptions {

	public SybrGreenSearchOptions(int pSeqNo, boolean pHasResults) {
		super(pSeqNo, pHasResults);
	}

	@Override
	protected List readPrimerPairs(int pSeqNo) {
		return PrimerSearchBatch.getStoredPairs(PrimerSearchBatch.SYBR_GREEN, pSeqNo);
	}
}
