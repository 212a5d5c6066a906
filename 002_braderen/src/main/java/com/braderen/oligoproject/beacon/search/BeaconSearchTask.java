package com.braderen.oligoproject.beacon.search;

import java.util.List;

import javax.swing.table.TableModel;

import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerParameters;

/**
 * The beacon search (or manual beacon rating) of the scorpion assay; results are stored under the scorpion
 * assay.
 */
public class BeaconSearchTask extends BeaconAnalyzer {

	public static final String SCORPION = "SCORPION";

	public BeaconSearchTask(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, BeaconParameters pParams, PrimerParameters pPrimerParams) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams, pPrimerParams);
	}

	@Override
	protected String getAssay() {
		return SCORPION;
	}
}
