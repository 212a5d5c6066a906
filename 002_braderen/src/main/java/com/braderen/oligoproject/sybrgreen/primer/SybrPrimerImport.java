package com.braderen.oligoproject.sybrgreen.primer;

import java.util.List;

import com.braderen.common.oligo.data.PrimerImport;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/**
 * The SYBR Green primer pairs of a sequence, offered for import by another assay's dialog.
 */
public class SybrPrimerImport extends PrimerImport {

	public SybrPrimerImport(int pSeqNo, boolean pHasResults) {
		super(pSeqNo, pHasResults);
	}

	@Override
	protected List readPrimerPairs(int pSeqNo) {
		return PrimerSearchBatch.getStoredPairs(PrimerSearchBatch.SYBR_GREEN, pSeqNo);
	}
}
