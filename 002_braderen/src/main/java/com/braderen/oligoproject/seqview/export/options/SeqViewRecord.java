package com.braderen.oligoproject.seqview.export.options;

/**
 * A beacon or primer marked in the Scorpions sequence-view export (SeqViewExportItem).
 */
public class SeqViewRecord extends SeqViewExportItem {

    public SeqViewRecord(Object pOligo, int pType, String pLabel) {
        super(pOligo, pType, pLabel);
    }
}
