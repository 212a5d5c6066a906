package com.braderen.common.snp.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A variation on a sequence (SNP, MNP, deletion/insertion or mixed): position (1-based), reference bases,
 * alleles, its id (e.g. a dbSNP rs number) and the allele chosen as mutant.
 */
public class SnpLocation
{
	private String itsId;
	private int itsPosition;
	private String itsBases;
	private List itsAlleles;
	private String itsVariationType;
	private String itsMutantBase;

	/** The variation type is derived from the alleles; the mutant base is the first allele other than the bases. */
	public SnpLocation(String pId, int pPosition, String pBases, List pAlleles)
	{
		itsId = pId;
		itsPosition = pPosition;
		itsBases = pBases;
		itsAlleles = pAlleles == null ? new ArrayList() : pAlleles;
		itsVariationType = classify(itsAlleles);
		itsMutantBase = "";
		for (int i = 0; i < itsAlleles.size(); i++)
		{
			String allele = itsAlleles.get(i).toString();
			if (!allele.equalsIgnoreCase(pBases))
			{
				itsMutantBase = allele;
				break;
			}
		}
	}

	/**
	 * "Snp" when all alleles are one base, "MNP" when all have the same length above one, "DIP" for two
	 * alleles of different length (a missing allele written "-" or "" counts as length 0), else "Mixed".
	 */
	public static String classify(List pAlleles)
	{
		int len = -1;
		boolean sameLength = true;
		for (int i = 0; i < pAlleles.size(); i++)
		{
			String allele = pAlleles.get(i).toString();
			int l = allele.equals("-") ? 0 : allele.length();
			if (len != -1 && l != len)
				sameLength = false;
			len = l;
		}
		if (sameLength)
			return len == 1 ? "Snp" : "MNP";
		return pAlleles.size() == 2 ? "DIP" : "Mixed";
	}

	public String getId()
	{
		return itsId;
	}

	public int getPosition()
	{
		return itsPosition;
	}

	public String getBases()
	{
		return itsBases;
	}

	public List getAlleles()
	{
		return itsAlleles;
	}

	public String getVariationType()
	{
		return itsVariationType;
	}

	public String getMutantBase()
	{
		return itsMutantBase;
	}

	public void setMutantBase(String pMutantBase)
	{
		itsMutantBase = pMutantBase;
	}
}
