package com.braderen.oligoproject.primer.manager;

import java.util.List;

import javax.swing.table.TableModel;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/**
 * The primer pair search of the molecular beacon assay (standard or NASBA primers); results are stored
 * under the beacon assay.
 */
public class PrimerSearchTask extends PrimerSearchBatch {

	public PrimerSearchTask(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, PrimerParameters pParams) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams);
	}

	public PrimerSearchTask(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, PrimerParameters pParams, List pRangeStarts, List pRangeEnds) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams, pRangeStarts, pRangeEnds);
	}

	public PrimerSearchTask(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, PrimerParameters pParams, List pRangeStarts, List pRangeEnds, String pSearchType) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams, pRangeStarts, pRangeEnds, pSearchType);
	}

	/** Rates the typed primers (ManualPrimerParams) of the sequences on their own thread. */
	public void analyzeManual() {
		analyze();
	}

	@Override
	protected String getAssay() {
		return BEACON;
	}
}
