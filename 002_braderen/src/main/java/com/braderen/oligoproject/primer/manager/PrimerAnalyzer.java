package com.braderen.oligoproject.primer.manager;

import java.util.List;

import javax.swing.table.TableModel;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

/**
 * The SYBR Green primer search under the name the older SYBR Green manager uses; also rates a typed pair
 * at once, with or without a template.
 */
public class PrimerAnalyzer extends PrimerSearchBatch {

	public PrimerAnalyzer(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, PrimerParameters pParams) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams);
	}

	public PrimerAnalyzer(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, PrimerParameters pParams, List pRangeStarts, List pRangeEnds) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams, pRangeStarts, pRangeEnds);
	}

	/** The typed pair (ManualPrimerParams) rated on the first sequence, or on no template if there is none. */
	public PrimerPair getPrimerPair() {
		String template = "";
		if (!itsSeqs.isEmpty()) {
			SeqInfo info = (SeqInfo) itsSeqs.get(0);
			template = ClipboardUtil.toPlainSequence(info.getSequence());
		}
		return evaluate((ManualPrimerParams) itsParams, template);
	}
}
