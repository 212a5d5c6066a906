package com.braderen.common.general.data;

/**
 * One project sequence as selected in the search status table: its number, name (accession),
 * length, table row, sequence text and SNP selection state ("Selected" / "Not selected").
 */
public class SeqInfo implements SelectedSeqInfo {

    /** Reloads a SeqInfo from the project; set by the owner of the sequence data. */
    public interface Loader {
        void reload(SeqInfo pInfo);
    }

    private static volatile Loader itsLoader;

    private final int itsSeqNo;
    private String itsName;
    private final int itsStrand;
    private int itsLength;
    private final int itsRow;
    private String itsSequence;
    /** The CDS info (common.sequence.data.CDSInfo) of the row, or null. */
    private final Object itsCdsInfo;
    private final int itsCdsStart;
    private final int itsCdsEnd;
    private final String itsSampleId;
    private String itsSnpState = "";

    public SeqInfo(Integer pSeqNo, String pName, int pStrand, int pLength, int pRow,
            String pSequence, Object pCdsInfo) {
        this(pSeqNo, pName, pStrand, pLength, pRow, pSequence, pCdsInfo, 0, 0, "", "");
    }

    public SeqInfo(Integer pSeqNo, String pName, int pStrand, int pLength, int pRow,
            String pSequence, Object pCdsInfo, int pCdsStart, int pCdsEnd, String pSampleId,
            String pSnpState) {
        itsSeqNo = pSeqNo.intValue();
        itsName = pName;
        itsStrand = pStrand;
        itsLength = pLength;
        itsRow = pRow;
        itsSequence = pSequence;
        itsCdsInfo = pCdsInfo;
        itsCdsStart = pCdsStart;
        itsCdsEnd = pCdsEnd;
        itsSampleId = pSampleId;
        setSnpState(pSnpState);
    }

    public static void setLoader(Loader pLoader) {
        itsLoader = pLoader;
    }

    /** Takes the sequence's current values from the project, when a loader is set. */
    public void refresh() {
        Loader loader = itsLoader;
        if (loader != null) {
            loader.reload(this);
        }
    }

    public int getSeqNo() {
        return itsSeqNo;
    }

    // The callers read the sequence number under these names too.
    public int getSeqId() {
        return itsSeqNo;
    }

    public int getSeqNum() {
        return itsSeqNo;
    }

    public int getId() {
        return itsSeqNo;
    }

    public int getSequenceId() {
        return itsSeqNo;
    }

    /** The sequence number as a list key. */
    public Integer getSeqKey() {
        return Integer.valueOf(itsSeqNo);
    }

    public Integer getSeqNoValue() {
        return getSeqKey();
    }

    public Integer getUniqueId() {
        return getSeqKey();
    }

    public String getName() {
        return itsName;
    }

    public String getSeqName() {
        return itsName;
    }

    public String getAccNo() {
        return itsName;
    }

    public String getAccession() {
        return itsName;
    }

    public String getAccessionNumber() {
        return itsName;
    }

    public int getStrand() {
        return itsStrand;
    }

    public int getLength() {
        return itsLength;
    }

    public void setLength(int pLength) {
        itsLength = pLength;
    }

    public int getSeqLength() {
        return itsLength;
    }

    /** Row in the search status table; -1 for a placeholder. */
    public int getRow() {
        return itsRow;
    }

    public int getRowIndex() {
        return itsRow;
    }

    public int getSeqIndex() {
        return itsRow;
    }

    public int getTableIndex() {
        return itsRow;
    }

    public String getSequence() {
        return itsSequence;
    }

    public void setSequence(String pSequence) {
        itsSequence = pSequence;
    }

    public Object getCDSInfo() {
        return itsCdsInfo;
    }

    public int getCdsStart() {
        return itsCdsStart;
    }

    public int getCdsEnd() {
        return itsCdsEnd;
    }

    /** SNP selection state of the sequence, "" when it has none. */
    public String getSnpState() {
        return itsSnpState;
    }

    public void setSnpState(String pSnpState) {
        itsSnpState = pSnpState == null ? "" : pSnpState;
    }

    public String getSeqType() {
        return itsSnpState;
    }

    public String getSelectionStatus() {
        return itsSnpState;
    }
}
