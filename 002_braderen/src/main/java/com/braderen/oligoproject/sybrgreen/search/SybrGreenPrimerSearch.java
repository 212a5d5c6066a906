package com.braderen.oligoproject.sybrgreen.search;

import java.util.List;

import com.braderen.common.oligo.data.ImportedPrimerSource;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/**
 * The SYBR Green primer pairs of a sequence, as primers the TaqMan search may take over.
 */
public class SybrGreenPrimerSearch extends ImportedPrimerSource {

	public SybrGreenPrimerSearch(int pSeqNo, boolean pHasResults) {
		super(pSeqNo, pHasResults);
	}

	@Override
	protected List readPrimerPairs(int pSeqNo) {
		return PrimerSearchBatch.getStoredPairs(PrimerSearchBatch.SYBR_GREEN, pSeqNo);
	}
}
