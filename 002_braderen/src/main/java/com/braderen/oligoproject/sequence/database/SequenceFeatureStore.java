package com.braderen.oligoproject.sequence.database;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.sequence.data.Sequence;
import com.braderen.common.sequence.data.SequenceRegion;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.snp.data.SnpLocation;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.snp.manager.RSMutationManager;

/**
 * What the assays read of a sequence besides its bases: its SNPs ("Snp" features, marked for a mode in
 * FEATURESSELECTED), exon junctions and regions, converted strands, TaqMan search type and chosen pair.
 */
public class SequenceFeatureStore extends SequenceStore
{
	private static final String SNPS = "SELECT FEATURENO, STARTPOS, BASES FROM FEATUREINFO WHERE SEQNO = ? AND FEATURETYPE = '"
			+ Sequence.Feature.SNP + "'";
	private static final String MARKED = SNPS + " AND FEATURENO IN (SELECT FEATURENO FROM FEATURESSELECTED WHERE SEQNO = ? AND MODE = ?)";

	/** The SNPs of pSeqNo marked for mode pMode (all modes when pMode is -1), by position. */
	private List loadSnps(int pSeqNo, int pMode)
	{
		List snps = new ArrayList();
		try
		{
			ResultSet rs = pMode == -1 ? query(SNPS + " ORDER BY STARTPOS", args(pSeqNo))
					: query(MARKED + " ORDER BY STARTPOS", new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pSeqNo), Integer.valueOf(pMode)});
			while (rs.next())
				snps.add(new Snp(rs.getInt(1), rs.getInt(2), rs.getString(3)));
			rs.close();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Could not load the SNPs of sequence " + pSeqNo, e);
		}
		return snps;
	}

	public boolean hasSnp(int pSeqNo)
	{
		return !loadSnps(pSeqNo, -1).isEmpty();
	}

	/** The first SNP of pSeqNo, or null. */
	public Snp getSnp(int pSeqNo)
	{
		List snps = loadSnps(pSeqNo, -1);
		return snps.isEmpty() ? null : (Snp) snps.get(0);
	}

	/** True when a SNP of pSeqNo is marked for mode pMode (pFeatureNo -1: any SNP, else that one). */
	public boolean isMarked(int pSeqNo, int pMode, int pFeatureNo)
	{
		List snps = loadSnps(pSeqNo, pMode);
		for (int i = 0; i < snps.size(); i++)
			if (pFeatureNo == -1 || ((Snp) snps.get(i)).getId() == pFeatureNo)
				return true;
		return false;
	}

	public boolean hasSnp(int pSeqNo, int pMode, int pFeatureNo)
	{
		return isMarked(pSeqNo, pMode, pFeatureNo);
	}

	public boolean hasSnpResult(int pSeqNo, int pMode, int pFeatureNo)
	{
		return isMarked(pSeqNo, pMode, pFeatureNo);
	}

	/** The SNP of pSeqNo marked for mode pMode, or null. */
	public Snp getMarkedSnp(int pSeqNo, int pMode)
	{
		List snps = loadSnps(pSeqNo, pMode);
		return snps.isEmpty() ? null : (Snp) snps.get(0);
	}

	public Snp getSnp(int pSeqNo, int pMode)
	{
		return getMarkedSnp(pSeqNo, pMode);
	}

	public Snp getSnpForMode(int pSeqNo, int pMode)
	{
		return getMarkedSnp(pSeqNo, pMode);
	}

	/** "Selected" for a sequence with a SNP marked for some mode, else "Wild". */
	public String getSeqType(int pSeqNo)
	{
		return exists("SELECT SEQNO FROM FEATURESSELECTED WHERE SEQNO = ?", args(pSeqNo)) ? "Selected" : "Wild";
	}

	/**
	 * The mutation the HRM design of pSeqNo uses (RSMutationManager), else its first SNP as a location: its
	 * position, the reference base and the two alleles; null if it has neither.
	 */
	public SnpLocation getSnpLocation(int pSeqNo)
	{
		SnpLocation mutation = new RSMutationManager(null).getUsedMutationLocation(pSeqNo);
		return mutation != null ? mutation : toLocation(pSeqNo, getSnp(pSeqNo));
	}

	/** The mutation the HRM design uses, else the SNP of pSeqNo marked for the HRM search (mode 11), else its first SNP; null if none. */
	public SnpLocation getFinalSnpLocation(int pSeqNo)
	{
		SnpLocation mutation = new RSMutationManager(null).getUsedMutationLocation(pSeqNo);
		if (mutation != null)
			return mutation;
		Snp snp = getMarkedSnp(pSeqNo, 11);
		return toLocation(pSeqNo, snp != null ? snp : getSnp(pSeqNo));
	}

	private SnpLocation toLocation(int pSeqNo, Snp pSnp)
	{
		if (pSnp == null)
			return null;
		String bases = getSequence(pSeqNo);
		int pos = pSnp.getSNPLocation();
		String ref = pos >= 1 && pos <= bases.length() ? bases.substring(pos - 1, pos) : "";
		List alleles = new ArrayList();
		alleles.add(ref);
		alleles.add(pSnp.getBase());
		return new SnpLocation(String.valueOf(pSnp.getId()), pos, ref, alleles);
	}

	/** The SNPs of pSeqNo as three lists: positions (Integer), mutant bases and feature numbers. */
	public List getMaskPositions(int pSeqNo)
	{
		List positions = new ArrayList();
		List bases = new ArrayList();
		List ids = new ArrayList();
		List snps = loadSnps(pSeqNo, -1);
		for (int i = 0; i < snps.size(); i++)
		{
			Snp snp = (Snp) snps.get(i);
			positions.add(Integer.valueOf(snp.getSNPLocation()));
			bases.add(snp.getBase());
			ids.add(Integer.valueOf(snp.getId()));
		}
		List all = new ArrayList();
		all.add(positions);
		all.add(bases);
		all.add(ids);
		return all;
	}

	public List getSnpInfo(int pSeqNo)
	{
		return getMaskPositions(pSeqNo);
	}

	/** The exon junctions of pSeqNo: label to position of the last base before the junction. */
	public Map getJunctionInfo(int pSeqNo)
	{
		Map junctions = new LinkedHashMap();
		List exons = exons(pSeqNo);
		for (int i = 0; i + 1 < exons.size(); i++)
		{
			Sequence.Feature exon = (Sequence.Feature) exons.get(i);
			junctions.put("Exon " + (i + 1) + " / Exon " + (i + 2), Integer.valueOf(exon.getEnd()));
		}
		return junctions;
	}

	private static List exons(int pSeqNo)
	{
		return FeatureManager.loadFeatures(pSeqNo, Sequence.Feature.EXON);
	}

	/** The exons of pSeqNo as regions numbered by feature. */
	public List getRegions(int pSeqNo)
	{
		List exons = exons(pSeqNo);
		List regions = new ArrayList();
		for (int i = 0; i < exons.size(); i++)
		{
			Sequence.Feature exon = (Sequence.Feature) exons.get(i);
			regions.add(new SequenceRegion(exon.getGroupNo(), exon.getStart(), exon.getEnd()));
		}
		return regions;
	}

	/** Removes the results of mode pMode of pSeqNo (mode 6: the SYBR Green primers). */
	public void clearResults(int pSeqNo, int pMode)
	{
		if (pMode == 6)
			AssayDataManager.getSybrGreenPrimerModule().deleteForSequence(pSeqNo);
		update("DELETE FROM FEATURESUSED WHERE SEQNO = ? AND USEDFOR = ?", args(pSeqNo, pMode));
	}

	/** Removes the oligos of mode pMode placed in region pRegionNo of pSeqNo. */
	public void clearRegionResults(int pSeqNo, int pRegionNo, int pMode)
	{
		update("DELETE FROM FEATURESUSED WHERE SEQNO = ? AND FEATURENO = ? AND USEDFOR = ?",
				new Object[] {Integer.valueOf(pSeqNo), Integer.valueOf(pRegionNo), Integer.valueOf(pMode)});
	}

	/** Removes the oligos placed for mode pMode in the features of pSeqNo. */
	public void deleteResults(int pSeqNo, int pMode)
	{
		update("DELETE FROM FEATURESUSED WHERE SEQNO = ? AND USEDFOR = ?", args(pSeqNo, pMode));
	}

	/**
	 * Resets the searches of mode pMode of pSeqNo: in MethyLight (8) its converted strands are
	 * removed and its BLAST and template structure statuses set back to not searched.
	 */
	public void resetResults(int pSeqNo, int pMode)
	{
		if (pMode != 8)
			return;
		update("DELETE FROM METHYLCONVERTEDSEQUENCEINFO WHERE SEQNO = ?", args(pSeqNo));
		update("UPDATE NSEQUENCE SET METHYLBLASTSEARCHSTATUS = ?, METHYLSECSTRUCTSTATUS = ? WHERE SEQNO = ?",
				new Object[] {SearchStatus.LABELS[0], SearchStatus.LABELS[0], Integer.valueOf(pSeqNo)});
	}

	/** The bases of strand pTab of pSeqNo: a converted strand when stored, else the sequence itself. */
	public String getSequence(int pSeqNo, int pTab)
	{
		Object bases = queryValue("SELECT BASES FROM METHYLCONVERTEDSEQUENCEINFO WHERE SEQNO = ? AND STRANDTYPE = ?", args(pSeqNo, pTab));
		return bases == null ? getSequence(pSeqNo) : bases.toString();
	}


	/** Records pPairNo as the pair chosen for the TaqMan primers (mode 3) of pSeqNo (PRIMERPAIRINFO). */
	public void updateSelectedStrand(int pSeqNo, int pPairNo)
	{
		update("DELETE FROM PRIMERPAIRINFO WHERE SEQNO = ? AND MODE = 3", args(pSeqNo));
		update("INSERT INTO PRIMERPAIRINFO (SEQNO, PRIMERPAIRNO, MODE) VALUES (?, ?, 3)", args(pSeqNo, pPairNo));
	}
}
