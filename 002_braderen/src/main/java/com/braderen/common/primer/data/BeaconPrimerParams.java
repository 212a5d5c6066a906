package com.braderen.common.primer.data;

/**
 * Primer search parameters of the molecular beacon assay. Search type 16 designs standard PCR
 * primers; type 14 designs NASBA primers, whose antisense primer carries the T7 promoter and a
 * purine tag in front of its bases.
 */
public class BeaconPrimerParams extends PrimerParameters {
    private static final long serialVersionUID = 1L;

    public static final int STANDARD_PRIMERS = 16;
    public static final int NASBA_PRIMERS = 14;
    /** Purine-rich start of transcription put between the T7 promoter and a NASBA antisense primer. */
    public static final String NASBA_PURINE_TAG = "AGAAGG";

    private String itsPurineTag = "";

    /** Standard beacon primers (type 16). */
    public BeaconPrimerParams() {
        this(STANDARD_PRIMERS);
    }

    /** Defaults for search type 16 (standard) or 14 (NASBA). */
    public BeaconPrimerParams(int pSearchType) {
        itsPrimerSearchType = pSearchType;
        if (pSearchType == NASBA_PRIMERS) {
            setLengthRange(20, 24);
            setProductLengthRange(120, 250);
            itsPurineTag = NASBA_PURINE_TAG;
        } else {
            setProductLengthRange(75, 150);
        }
    }

    public BeaconPrimerParams(BeaconPrimerParams pOther) {
        super(pOther);
        itsPurineTag = pOther.itsPurineTag;
    }

    public String getPurineTag() { return itsPurineTag; }
}
