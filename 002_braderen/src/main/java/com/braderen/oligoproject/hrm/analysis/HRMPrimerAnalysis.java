package com.braderen.oligoproject.hrm.analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableModel;

import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.SnpLocation;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;
import com.braderen.oligoproject.snp.manager.RSMutationManager;

/**
 * HRM primer search: primer pairs whose amplicon holds the sequence's mutation (the one RSMutationManager
 * marks as used) between the primers, best first; typed primers are rated, one typed primer gets partners.
 */
public class HRMPrimerAnalysis extends PrimerSearchBatch {

	/** Assay key of the HRM results in the result store. */
	public static final String HRM = "HRM";

	public HRMPrimerAnalysis(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, PrimerParameters pParams) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams);
	}

	public HRMPrimerAnalysis(List pSeqs, ProgressTask pTask, ReactionConditions pConditions, TableModel pStatusModel,
			int pMode, PrimerParameters pParams, List pRangeStarts, List pRangeEnds) {
		super(pSeqs, pTask, pConditions, pStatusModel, pMode, pParams, pRangeStarts, pRangeEnds);
	}

	@Override
	protected String getAssay() {
		return HRM;
	}

	/**
	 * Keeps the reaction conditions (under the number the structure view and report read) and the wild and
	 * mutant amplicons of each stored pair, with the mutant product's rating, Tm and TaOpt.
	 */
	@Override
	protected void storeDetails(SeqInfo pInfo, List pPairs) {
		AssayDataManager.reactionConditions().saveConditions(pInfo.getSeqNo(), 14, itsConditions);
		SnpLocation mutation = getMutation(pInfo);
		if (mutation == null)
			return;
		String template = ClipboardUtil.toPlainSequence(pInfo.getSequence()).toUpperCase();
		ReactionCalculator calc = new ReactionCalculator(itsConditions);
		List rows = new ArrayList();
		for (int i = 0; i < pPairs.size(); i++) {
			PrimerPair pair = (PrimerPair) pPairs.get(i);
			if (pair.getSense().getPosition() < 1 || pair.getAntisense().getPosition() > template.length()
					|| !holdsMutation(pair, mutation))
				continue; // a typed primer not found on the template, or a pair not flanking the mutation, has no amplicon
			List amplicons = getAmplicons(template, pair, mutation);
			int from = pair.getSense().getPosition() - 1;
			for (int k = 1; k < amplicons.size(); k++) {
				String mutant = (String) amplicons.get(k);
				String mutantTemplate = template.substring(0, from) + mutant
						+ template.substring(pair.getAntisense().getPosition());
				Primer anti = measure(calc, pair.getAntisense().getSequence(), from + mutant.length(), false);
				PrimerPair m = ratePair(calc, pair.getSense(), anti, mutantTemplate);
				rows.add(new Object[] {Integer.valueOf(pair.getPairNo()), Integer.valueOf(k), Float.valueOf(m.getRating()),
						Float.valueOf(m.getProductTm()), Float.valueOf(m.getTaOpt()), amplicons.get(0), mutant});
			}
		}
		AssayDataManager.getHRMPrimerDb().saveAmplicons(pInfo.getSeqNo(), rows);
	}

	/** The mutation the design of the sequence uses, or null if it has none. */
	protected SnpLocation getMutation(SeqInfo pInfo) {
		return new RSMutationManager(null).getUsedMutationLocation(pInfo.getSeqNo());
	}

	@Override
	protected List searchSequence(SeqInfo pInfo, int pIndex) {
		SnpLocation mutation = getMutation(pInfo);
		if (mutation == null)
			throw new IllegalStateException("No mutation is selected for the sequence");
		String template = templateOf(pInfo);
		if (itsParams instanceof ManualPrimerParams) {
			ManualPrimerParams manual = (ManualPrimerParams) itsParams;
			if (manual.getSensePrimer().length() > 0 && manual.getAntisensePrimer().length() > 0) {
				List one = new ArrayList();
				PrimerPair pair = evaluate(manual, template);
				if (pair.getError().length() == 0 && !holdsMutation(pair, mutation))
					pair.setError("The amplicon does not hold the mutation at " + mutation.getPosition());
				one.add(pair);
				return one;
			}
			return findPartners(template, manual, mutation);
		}
		int from = Math.max(1, itsParams.getRangeFrom());
		int to = itsParams.getRangeTo() > 0 ? Math.min(itsParams.getRangeTo(), template.length()) : template.length();
		if (pIndex < itsRangeStarts.size() && pIndex < itsRangeEnds.size()) {
			int start = Integer.parseInt(itsRangeStarts.get(pIndex).toString().trim());
			int end = Integer.parseInt(itsRangeEnds.get(pIndex).toString().trim());
			if (start > 0 && end >= start) {
				from = start;
				to = Math.min(end, template.length());
			}
		}
		return findPairsAround(template, from, to, mutation);
	}

	/**
	 * Best pairs within template[pFrom..pTo] (1-based) whose amplicon holds pMutation between the primers, at
	 * most the parameters' alternate count, numbered from 1.
	 */
	public List findPairsAround(String pTemplate, int pFrom, int pTo, SnpLocation pMutation) {
		int start = pMutation.getPosition();
		int end = mutationEnd(pMutation);
		// only primers within one amplicon length of the mutation can flank it
		int from = Math.max(pFrom, end - itsParams.getMaxProductLength() + 1);
		int to = Math.min(pTo, start + itsParams.getMaxProductLength() - 1);
		if (start < pFrom || end > pTo || from >= to)
			return new ArrayList();
		PrimerParameters wide = new PrimerParameters(itsParams);
		wide.setAlternateOligoCount(Integer.MAX_VALUE);
		List all = new PrimerSearchBatch(itsSeqs, itsTask, itsConditions, null, itsMode, wide)
				.findPairs(pTemplate, from, to, new ArrayList());
		List pairs = new ArrayList();
		for (int i = 0; i < all.size(); i++)
			if (holdsMutation((PrimerPair) all.get(i), pMutation))
				pairs.add(all.get(i));
		return best(pairs);
	}

	/** Pairs of the one typed primer with the best partners found on the template around the mutation. */
	private List findPartners(String pTemplate, ManualPrimerParams pParams, SnpLocation pMutation) {
		ReactionCalculator calc = new ReactionCalculator(itsConditions);
		PrimerPair typed = evaluate(pParams, pTemplate);
		boolean isSenseTyped = pParams.getSensePrimer().length() > 0;
		Primer fixed = isSenseTyped ? typed.getSense() : typed.getAntisense();
		List pairs = new ArrayList();
		if (typed.getError().length() > 0) {
			pairs.add(typed);
			return pairs;
		}
		for (int product = itsParams.getMinProductLength(); product <= itsParams.getMaxProductLength(); product++) {
			// the partner's 5' end lies product - 1 bases from the typed primer's 5' end
			int pos = isSenseTyped ? fixed.getPosition() + product - 1 : fixed.getPosition() - product + 1;
			Primer best = null;
			for (int len = itsParams.getMinLength(); len <= itsParams.getMaxLength(); len++) {
				int left = isSenseTyped ? pos - len : pos - 1;
				if (left < 0 || left + len > pTemplate.length())
					continue;
				String bases = pTemplate.substring(left, left + len);
				Primer p = measure(calc, isSenseTyped ? ClipboardUtil.reverse(ClipboardUtil.complement(bases)) : bases,
						pos, !isSenseTyped);
				if (itsParams.isAcceptable(p) && (best == null || p.getRating() > best.getRating()))
					best = p;
			}
			if (best == null)
				continue;
			PrimerPair pair = isSenseTyped ? ratePair(calc, fixed, best, pTemplate) : ratePair(calc, best, fixed, pTemplate);
			if (itsParams.isAcceptable(pair) && holdsMutation(pair, pMutation))
				pairs.add(pair);
		}
		return best(pairs);
	}

	private List best(List pPairs) {
		Collections.sort(pPairs, (a, b) -> Float.compare(((PrimerPair) b).getRating(), ((PrimerPair) a).getRating()));
		List kept = new ArrayList(pPairs.subList(0, Math.min(Math.max(1, itsParams.getAlternateOligoCount()),
				pPairs.size())));
		for (int i = 0; i < kept.size(); i++)
			((PrimerPair) kept.get(i)).setPairNo(i + 1);
		return kept;
	}

	private static int mutationEnd(SnpLocation pMutation) {
		String bases = pMutation.getBases() == null || pMutation.getBases().equals("-") ? "" : pMutation.getBases();
		return pMutation.getPosition() + Math.max(bases.length(), 1) - 1;
	}

	/** True if the mutation lies between the primers: after the sense primer's 3' end, before the antisense's. */
	public static boolean holdsMutation(PrimerPair pPair, SnpLocation pMutation) {
		Primer s = pPair.getSense(), a = pPair.getAntisense();
		return s.getPosition() > 0 && a.getPosition() > 0
				&& s.getPosition() + s.getLength() - 1 < pMutation.getPosition()
				&& a.getPosition() - a.getLength() + 1 > mutationEnd(pMutation);
	}

	/**
	 * The amplicons of a pair (String): the wild amplicon first, then one mutant amplicon per allele other
	 * than the reference bases (an allele "-" deletes them).
	 */
	public static List getAmplicons(String pTemplate, PrimerPair pPair, SnpLocation pMutation) {
		List amplicons = new ArrayList();
		int from = pPair.getSense().getPosition() - 1, to = pPair.getAntisense().getPosition();
		String wild = pTemplate.substring(from, to).toUpperCase();
		amplicons.add(wild);
		String ref = pMutation.getBases() == null || pMutation.getBases().equals("-") ? "" : pMutation.getBases();
		int at = pMutation.getPosition() - 1 - from;
		for (int i = 0; i < pMutation.getAlleles().size(); i++) {
			String allele = pMutation.getAlleles().get(i).toString().toUpperCase();
			if (allele.equals("-"))
				allele = "";
			if (allele.equalsIgnoreCase(ref))
				continue;
			amplicons.add(wild.substring(0, at) + allele + wild.substring(at + ref.length()));
		}
		return amplicons;
	}
}
