package com.braderen.common.sequence.data;

import java.util.Vector;

/**
 * A project sequence as loaded from a file: name/accession, definition, organism, bases and the
 * features (exons, introns, CDS, variations) its record carries.
 */
public class Sequence
{
	/** Sequence types, by the kind of file the sequence came from. Type 3 has no name of its own. */
	public static final int GENBANK_TYPE = 1;
	public static final int FASTA_TYPE = 2;
	public static final int TEXT_TYPE = 3;

	/** The molecule type of the sequence (GenBank LOCUS line). */
	public enum Mode
	{
		DNA(0, "DNA"), MRNA(1, "mRNA"), RNA(2, "RNA");

		private int itsCode;
		private String itsLabel;

		Mode(int pCode, String pLabel)
		{
			itsCode = pCode;
			itsLabel = pLabel;
		}

		public int getCode()
		{
			return itsCode;
		}

		public String toString()
		{
			return itsLabel;
		}
	}

	/** One feature of a GenBank record, bounds 1-based and inclusive. */
	public static class Feature
	{
		public static final String EXON = "Exon";
		public static final String INTRON = "Intron";
		public static final String CDS = "CDS";
		public static final String SNP = "Snp";

		private String itsType;
		private String itsName;
		private String itsLocation;
		private int itsStart;
		private int itsEnd;
		private boolean isComplement;
		private String itsBases;
		private String itsDescription;
		private int itsGroupNo = -1;

		public Feature(String pType, String pName, String pLocation, int pStart, int pEnd, boolean pComplement,
				String pBases, String pDescription)
		{
			itsType = pType;
			itsName = pName;
			itsLocation = pLocation;
			itsStart = pStart;
			itsEnd = pEnd;
			isComplement = pComplement;
			itsBases = pBases;
			itsDescription = pDescription;
		}

		public String getType() { return itsType; }
		public String getName() { return itsName; }
		public String getLocation() { return itsLocation; }
		public int getStart() { return itsStart; }
		public int getEnd() { return itsEnd; }
		public boolean isComplement() { return isComplement; }
		public String getBases() { return itsBases; }
		public String getDescription() { return itsDescription; }
		public int getGroupNo() { return itsGroupNo; }
		public void setGroupNo(int pGroupNo) { itsGroupNo = pGroupNo; }
	}

	private int itsSequenceNumber = -1;
	private String itsAccessionNumber;
	private String itsDefinition = "";
	private String itsOrganism = "";
	private String itsBases;
	private int itsSequenceType;
	private Mode itsMode = Mode.DNA;
	private int itsAssayId;
	private String itsStatus = "";
	private Vector itsFeatures = new Vector();
	private Vector itsPrimers = new Vector();
	private Vector itsSnpLocations = new Vector();
	private CDSInfo itsCDSInfo;

	public Sequence(String pAccessionNumber, String pDefinition, String pBases, int pSequenceType)
	{
		itsAccessionNumber = pAccessionNumber;
		itsDefinition = pDefinition;
		itsBases = pBases;
		itsSequenceType = pSequenceType;
	}

	public int getSequenceNumber() { return itsSequenceNumber; }
	public void setSequenceNumber(int pNumber) { itsSequenceNumber = pNumber; }
	public String getAccessionNumber() { return itsAccessionNumber; }
	public String getDefinition() { return itsDefinition; }
	public String getOrganism() { return itsOrganism; }
	public void setOrganism(String pOrganism) { itsOrganism = pOrganism; }
	public String getBases() { return itsBases; }
	public int getLength() { return itsBases.length(); }
	public int getSequenceType() { return itsSequenceType; }
	public Mode getMode() { return itsMode; }
	public void setMode(Mode pMode) { itsMode = pMode; }
	public int getAssayId() { return itsAssayId; }
	public String getStatus() { return itsStatus; }
	public void setStatus(String pStatus) { itsStatus = pStatus; }
	/** Features as {@link Feature}s, in the order of the record. */
	public Vector getFeatures() { return itsFeatures; }
	/** Primer binding sites of the record, as {@link Feature}s. */
	public Vector getPrimers() { return itsPrimers; }
	/** Variations of the record, as SnpLocations. */
	public Vector getSnpLocations() { return itsSnpLocations; }
	public CDSInfo getCDSInfo() { return itsCDSInfo; }
	public void setCDSInfo(CDSInfo pCDSInfo) { itsCDSInfo = pCDSInfo; }

	/** Features of one type, e.g. Feature.EXON. */
	public Vector getFeatures(String pType)
	{
		Vector v = new Vector();
		for (int i = 0; i < itsFeatures.size(); i++)
			if (((Feature) itsFeatures.get(i)).getType().equals(pType))
				v.add(itsFeatures.get(i));
		return v;
	}
}
