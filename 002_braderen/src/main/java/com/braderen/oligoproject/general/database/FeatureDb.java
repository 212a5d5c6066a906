package com.braderen.oligoproject.general.database;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.braderen.common.sequence.data.Sequence;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;
import com.braderen.oligoproject.sequence.manager.FeatureManager;

/**
 * The features of a sequence as the assay managers ask for them (FEATUREINFO, the SNP chosen per
 * assay mode in FEATURESSELECTED, feature uses in FEATURESUSED) and the SYBR Green pairs they may import.
 */
public class FeatureDb extends DbModule
{
	public FeatureDb()
	{
		super(new String[] {"FEATUREINFO", "FEATURESSELECTED", "FEATURESUSED"});
	}

	/** True when pSeqNo has features used for pUse (and for oligo pOligoNo when that is not -1). */
	public boolean hasFeature(int pSeqNo, int pUse, int pOligoNo)
	{
		if (pUse == 6) // SYBR Green: the pairs its search or evaluation stored
			return !getPrimers(pSeqNo).isEmpty();
		if (pOligoNo < 0)
			return exists("SELECT SEQNO FROM FEATURESUSED WHERE SEQNO = ? AND USEDFOR = ?", args(pSeqNo, pUse));
		return exists("SELECT SEQNO FROM FEATURESUSED WHERE SEQNO = ? AND USEDFOR = ? AND OLIGONO = ?",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pUse), Integer.valueOf(pOligoNo)});
	}

	public boolean hasProduct(int pSeqNo, int pUse, int pOligoNo)
	{
		return hasFeature(pSeqNo, pUse, pOligoNo);
	}

	public boolean hasResults(int pSeqNo, int pUse, int pOligoNo)
	{
		return hasFeature(pSeqNo, pUse, pOligoNo);
	}

	public boolean hasSeqType(int pSeqNo, int pUse, int pOligoNo)
	{
		return hasFeature(pSeqNo, pUse, pOligoNo);
	}

	/** The features of pSeqNo that some search uses (Sequence.Feature). */
	public List getProducts(int pSeqNo)
	{
		List used = queryList("SELECT DISTINCT FEATURENO FROM FEATURESUSED WHERE SEQNO = ?", args(pSeqNo));
		List features = FeatureManager.loadFeatures(pSeqNo, null);
		List products = new ArrayList();
		for (int i = 0; i < features.size(); i++)
			if (used.contains(Integer.valueOf(((Sequence.Feature) features.get(i)).getGroupNo())))
				products.add(features.get(i));
		return products;
	}

	/** The SNP chosen for assay mode pMode of pSeqNo, or null. */
	public Snp getSnp(int pSeqNo, int pMode)
	{
		return readSnp("SELECT F.* FROM FEATUREINFO F, FEATURESSELECTED S WHERE F.SEQNO = S.SEQNO AND F.FEATURENO = S.FEATURENO"
				+ " AND F.SEQNO = ? AND S.MODE = ? AND F.FEATURETYPE = ?",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pMode), Sequence.Feature.SNP});
	}

	public Snp getSnpByType(int pSeqNo, int pMode)
	{
		return getSnp(pSeqNo, pMode);
	}

	public Snp getSnpForProduct(int pSeqNo, int pMode)
	{
		return getSnp(pSeqNo, pMode);
	}

	/** The SNP chosen for any assay of pSeqNo (the first stored SNP when none is chosen), or null. */
	public Snp getSnp(int pSeqNo)
	{
		Snp snp = readSnp("SELECT F.* FROM FEATUREINFO F, FEATURESSELECTED S WHERE F.SEQNO = S.SEQNO AND F.FEATURENO = S.FEATURENO"
				+ " AND F.SEQNO = ? AND F.FEATURETYPE = ? ORDER BY S.MODE", new Object[] {Integer.valueOf(pSeqNo), Sequence.Feature.SNP});
		if (snp == null)
			snp = readSnp("SELECT * FROM FEATUREINFO WHERE SEQNO = ? AND FEATURETYPE = ? ORDER BY FEATURENO",
					new Object[] {Integer.valueOf(pSeqNo), Sequence.Feature.SNP});
		return snp;
	}

	public Snp getActiveSnp(int pSeqNo)
	{
		return getSnp(pSeqNo);
	}

	public Snp getSelectedSnp(int pSeqNo)
	{
		return getSnp(pSeqNo);
	}

	private static Snp readSnp(String pSql, Object[] pValues)
	{
		try
		{
			ResultSet rs = query(pSql, pValues);
			Snp snp = rs.next() ? new Snp(rs.getInt("FEATURENO"), rs.getInt("STARTPOS"), rs.getString("BASES")) : null;
			rs.close();
			return snp;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** Sites of features of type pType: positions (Integer), lengths (Integer) and labels, in parallel lists. */
	private static List sites(int pSeqNo, String pType)
	{
		List positions = new ArrayList();
		List lengths = new ArrayList();
		List labels = new ArrayList();
		List features = FeatureManager.loadFeatures(pSeqNo, pType);
		for (int i = 0; i < features.size(); i++)
		{
			Sequence.Feature f = (Sequence.Feature) features.get(i);
			positions.add(Integer.valueOf(f.getStart()));
			lengths.add(Integer.valueOf(f.getEnd() - f.getStart() + 1));
			String bases = f.getBases() == null ? "" : f.getBases();
			labels.add(f.getName() != null && f.getName().length() > 0 ? f.getName() : pType + " " + bases);
		}
		List sites = new ArrayList();
		sites.add(positions);
		sites.add(lengths);
		sites.add(labels);
		return sites;
	}

	/** Open reading frames (CDS features): positions, lengths, names. */
	public List getOrfs(int pSeqNo)
	{
		return sites(pSeqNo, Sequence.Feature.CDS);
	}

	public List getLinkSites(int pSeqNo)
	{
		return sites(pSeqNo, "Link site");
	}

	/** The SNPs of pSeqNo: positions, lengths, mutant bases. */
	public List getMutations(int pSeqNo)
	{
		return sites(pSeqNo, Sequence.Feature.SNP);
	}

	public List getVariants(int pSeqNo)
	{
		return getMutations(pSeqNo);
	}

	/** The exon junctions of pSeqNo: exon number to the position where the next exon starts. */
	public Map getJunctionParams(int pSeqNo)
	{
		Map junctions = new LinkedHashMap();
		List exons = FeatureManager.loadFeatures(pSeqNo, Sequence.Feature.EXON);
		for (int i = 0; i + 1 < exons.size(); i++)
			junctions.put(Integer.valueOf(((Sequence.Feature) exons.get(i)).getGroupNo()),
					Integer.valueOf(((Sequence.Feature) exons.get(i + 1)).getStart()));
		return junctions;
	}

	public Map getExonJunctionMap(int pSeqNo)
	{
		return getJunctionParams(pSeqNo);
	}

	/** Probes that came with the sequence (probe features). */
	public List getImportedProbes(int pSeqNo)
	{
		return FeatureManager.loadFeatures(pSeqNo, "Probe");
	}

	/** The SYBR Green primer pairs of pSeqNo, which other assays may import. */
	public List getPrimers(int pSeqNo)
	{
		return PrimerSearchBatch.getStoredPairs(PrimerSearchBatch.SYBR_GREEN, pSeqNo);
	}

	public List getImportedPrimers(int pSeqNo)
	{
		return getPrimers(pSeqNo);
	}

	/** True when a feature of pSeqNo already carries the name pName. */
	public boolean containsName(int pSeqNo, String pName)
	{
		return exists("SELECT SEQNO FROM FEATUREINFO WHERE SEQNO = ? AND FEATURENAME = ?", new Object[] {Integer.valueOf(pSeqNo), pName});
	}

	// asked by the HRM and TaqMan primer managers (SequenceFeatureStore does the work)
	public boolean hasSnp(int pSeqNo, int pMode, int pFeatureNo)
	{
		return AssayDataManager.getSequenceDb().hasSnp(pSeqNo, pMode, pFeatureNo);
	}

	/** The TaqMan probe type (11 standard, 12 LNA) of pSeqNo's results, which multiplexed sequences must share. */
	public int getReactionType(int pSeqNo)
	{
		return AssayDataManager.getTaqmanModule().getProbeType(pSeqNo);
	}

	public void updateSelectedStrand(int pSeqNo, int pPairNo)
	{
		AssayDataManager.getSequenceDb().updateSelectedStrand(pSeqNo, pPairNo);
	}
}
