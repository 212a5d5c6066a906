package com.braderen.oligoproject.primer.manager;

import java.util.List;

import javax.swing.table.TableModel;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.beacon.search.BeaconAnalyzer;
import com.braderen.oligoproject.general.database.AssayDataManager;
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

	/**
	 * NASBA pairs (type 14): each antisense primer gets the purine tag of the parameters, stored with its Tm
	 * with the T7 promoter and tag, where the beacon tables and report read them.
	 */
	@Override
	protected void storeDetails(SeqInfo pInfo, List pPairs) {
		super.storeDetails(pInfo, pPairs);
		if (itsParams.getPrimerSearchType() != BeaconPrimerParams.NASBA_PRIMERS)
			return;
		PrimerParameters params = itsParams instanceof ManualPrimerParams
				? ((ManualPrimerParams) itsParams).getAssayParameters() : itsParams;
		String tag = params instanceof BeaconPrimerParams ? ((BeaconPrimerParams) params).getPurineTag() : "";
		ReactionCalculator calc = new ReactionCalculator(itsConditions);
		for (int i = 0; i < pPairs.size(); i++) {
			PrimerPair pair = (PrimerPair) pPairs.get(i);
			pair.getAntisense().setTag(tag.length() == 0 ? BeaconPrimerParams.NASBA_PURINE_TAG : tag);
			AssayDataManager.getBeaconPrimerModule().saveAntisenseTag(pInfo.getSeqNo(), pair.getPairNo(),
					pair.getAntisense().getTag(), calc.calcTm(BeaconAnalyzer.getPrimerBases(pair.getAntisense(),
							BeaconPrimerParams.NASBA_PRIMERS), itsConditions.getPrimerConc()));
		}
	}

	@Override
	protected String getAssay() {
		return BEACON;
	}
}
