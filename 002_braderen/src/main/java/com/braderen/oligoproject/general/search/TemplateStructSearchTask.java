package com.braderen.oligoproject.general.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

/**
 * Template secondary-structure search: folds each selected sequence (on each strand the parameters name) at
 * the annealing temperature and reports its stable stem-loops (TemplateStruct, most stable first) with their
 * positions, writes the template status of each row and keeps the structures in the result store.
 */
public class TemplateStructSearchTask extends DefaultProgressBarModel implements Runnable {

	/** Strand codes folded from the bisulfite-treated or untreated strands of the CpG island module. */
	private static final int[] TREATED_STRANDS = {2, 3, 22, 33, 222, 333};

	/** Where the structures are kept; the project's DB module sets it when a project opens. */
	public interface ResultStore {
		/** Replaces the structures of the sequence's strand by pStructs (TemplateStruct). */
		void saveTemplateStructs(int pSeqNo, int pTemplateNo, List pStructs);
	}

	private static ResultStore itsStore;

	private final List itsSeqs;
	private final List itsParams;
	private final TableModel itsModel;
	private final SearchResult itsResult = new SearchResult();
	private final List itsLog = new ArrayList();
	private String itsErrorMessage;

	public TemplateStructSearchTask(List pSeqs, TemplateStructParameter pParam, TableModel pModel) {
		this(pSeqs, Collections.singletonList(pParam), pModel);
	}

	/** pParams: TemplateStructParameter; each sequence is folded with each of them. */
	public TemplateStructSearchTask(List pSeqs, List pParams, TableModel pModel) {
		super(0, distinct(pSeqs).size() * pParams.size());
		itsSeqs = distinct(pSeqs);
		itsParams = pParams;
		itsModel = pModel;
	}

	/** Writes the template status of a finished search's sequences to the table again. */
	public TemplateStructSearchTask(SearchResult pResult, List pSeqs, TableModel pModel) {
		this(pSeqs, new ArrayList(), pModel);
		List seqs = distinct(pSeqs);
		for (int i = 0; i < seqs.size(); i++) {
			SeqInfo info = (SeqInfo) seqs.get(i);
			setStatus(info, pResult.getResults(info.getSeqNo()).isEmpty() ? SearchStatus.LABELS[5]
					: SearchStatus.LABELS[2], false);
		}
		setDone();
	}

	public static void setResultStore(ResultStore pStore) {
		itsStore = pStore;
	}

	/** The sequences in order, each once (the caller repeats a sequence once per strand). */
	private static List distinct(List pSeqs) {
		Map bySeqNo = new LinkedHashMap();
		for (int i = 0; i < pSeqs.size(); i++)
			bySeqNo.putIfAbsent(Integer.valueOf(((SeqInfo) pSeqs.get(i)).getSeqNo()), pSeqs.get(i));
		return new ArrayList(bySeqNo.values());
	}

	public void run() {
		try {
			for (int i = 0; i < itsSeqs.size() && !isIntrupted(); i++) {
				SeqInfo info = (SeqInfo) itsSeqs.get(i);
				setMessage(info.getSeqName());
				List found = new ArrayList();
				boolean treated = false;
				for (int p = 0; p < itsParams.size(); p++) {
					TemplateStructParameter param = (TemplateStructParameter) itsParams.get(p);
					int[] strands = param.getTemplateStrandArray();
					for (int s = 0; s < strands.length; s++) {
						treated |= isTreated(strands[s]);
						List structs = search(getTemplate(info, strands[s]), info.getSeqNo(), strands[s], param);
						if (itsStore != null)
							itsStore.saveTemplateStructs(info.getSeqNo(), strands[s], structs);
						found.addAll(structs);
					}
					updateCurrentValue(1);
				}
				itsResult.setResults(info.getSeqNo(), found);
				if (found.isEmpty())
					log(info.getSeqName() + ": no stable template structure found");
				setStatus(info, found.isEmpty() ? SearchStatus.LABELS[5] : SearchStatus.LABELS[2], treated);
			}
		} catch (Exception e) {
			e.printStackTrace();
			itsErrorMessage = e.getMessage() == null ? e.toString() : e.getMessage();
		} finally {
			setDone();
		}
	}

	private void log(String pMessage) {
		itsLog.add(pMessage);
		PApplication.itsMessageDoc.insertNormalMsg(pMessage + "\n");
	}

	private static boolean isTreated(int pStrand) {
		for (int i = 0; i < TREATED_STRANDS.length; i++)
			if (TREATED_STRANDS[i] == pStrand)
				return true;
		return false;
	}

	/** The bases of the strand folded: a treated strand from the CpG island module, else the sequence. */
	protected String getTemplate(SeqInfo pInfo, int pStrand) {
		if (isTreated(pStrand))
			return AppConstants.itsCpGIslandModule.getTreatedSequence(pInfo.getSeqNo(), pStrand).toUpperCase();
		if (pInfo.getSequence() == null)
			pInfo.refresh();
		return pInfo.getSequence() == null ? "" : ClipboardUtil.toPlainSequence(pInfo.getSequence()).toUpperCase();
	}

	private void setStatus(SeqInfo pInfo, String pStatus, boolean pTreated) {
		// the mode's template view column (SYBR Green and HRM models show stored 5 at view 4)
		int column = pTreated ? ColumnIndices.MODE8_TEMPLATE_COLUMN : ColumnIndices.thirdResultColumn;
		int row = pInfo.getRow();
		Runnable update = () -> {
			if (itsModel != null && row >= 0 && row < itsModel.getRowCount()
					&& column < itsModel.getColumnCount())
				itsModel.setValueAt(pStatus, row, column);
		};
		ClipboardUtil.onEventThread(update);
	}

	/**
	 * The stable stem-loops of pTemplate within the parameters' range: every stem of at least the minimum
	 * pairs spanning at most the maximum span is folded (hairpin dG of its window at the folding temperature);
	 * those at or below the dG limit are kept, most stable first, without overlaps.
	 */
	public static List search(String pTemplate, int pSeqNo, int pTemplateNo, TemplateStructParameter pParam) {
		ReactionConditions conditions = new ReactionConditions(true);
		conditions.setMonovalentConc(pParam.getMonoConc());
		conditions.setMgConc(pParam.getMgConc());
		ReactionCalculator calc = new ReactionCalculator(conditions);
		calc.setTemperature(pParam.getFoldingTemperature());
		int from = Math.max(1, pParam.getRangeFrom()) - 1;
		int to = (pParam.getRangeTo() > 0 ? Math.min(pParam.getRangeTo(), pTemplate.length()) : pTemplate.length()) - 1;
		int minStem = Math.max(3, pParam.getMinStem());
		List candidates = new ArrayList();
		for (int i = from; i <= to; i++) {
			for (int j = i + 2 * minStem + 2; j <= Math.min(to, i + pParam.getMaxSpan() - 1); j++) {
				// only the outermost pair of a stem starts a candidate
				if (!pairs(pTemplate, i, j) || (i > from && j < to && pairs(pTemplate, i - 1, j + 1)))
					continue;
				int len = 1;
				while (j - i - 2 * len - 1 >= 3 && pairs(pTemplate, i + len, j - len))
					len++;
				if (len < minStem)
					continue;
				float dg = calc.calcHairpinDg(pTemplate.substring(i, j + 1));
				if (dg <= pParam.getDGLimit())
					candidates.add(new float[] {dg, i, j, len});
			}
		}
		Collections.sort(candidates, (a, b) -> {
			float[] x = (float[]) a, y = (float[]) b;
			return x[0] != y[0] ? Float.compare(x[0], y[0]) : Float.compare(x[2] - x[1], y[2] - y[1]);
		});
		List structs = new ArrayList();
		boolean[] used = new boolean[pTemplate.length()];
		for (int k = 0; k < candidates.size(); k++) {
			float[] c = (float[]) candidates.get(k);
			int i = (int) c[1], j = (int) c[2], len = (int) c[3];
			boolean free = true;
			for (int b = i; b <= j && free; b++)
				free = !used[b];
			if (!free)
				continue;
			List basePairs = new ArrayList();
			for (int b = 0; b < len; b++)
				basePairs.add(new int[] {i + b + 1, j - b + 1});
			for (int b = i; b <= j; b++)
				used[b] = true;
			structs.add(new TemplateStruct(pSeqNo, pTemplateNo, i + 1, j + 1, c[0], basePairs,
					pParam.getFoldingTemperature(), pParam.getMonoConc(), pParam.getMgConc()));
		}
		return structs;
	}

	private static boolean pairs(String pSeq, int pI, int pJ) {
		String pair = "" + pSeq.charAt(pI) + pSeq.charAt(pJ);
		return pair.equals("AT") || pair.equals("TA") || pair.equals("GC") || pair.equals("CG");
	}

	/** The structures found per sequence number. */
	public SearchResult getResult() {
		return itsResult;
	}

	public boolean hasError() {
		return itsErrorMessage != null;
	}

	public String getErrorMessage() {
		return itsErrorMessage;
	}

	/** True when some sequence had no stable structure (the message log says which). */
	public boolean hasLog() {
		return !itsLog.isEmpty();
	}
}
