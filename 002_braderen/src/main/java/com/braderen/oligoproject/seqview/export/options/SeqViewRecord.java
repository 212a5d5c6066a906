package com.braderen.oligoproject.seqview.export.options;

import com.braderen.common.oligo.data.MarkedOligo;

/**
 * A beacon or primer marked in the Scorpions sequence-view export (SeqViewExportItem).
 */
public class SeqViewRecord extends SeqViewExportItem {

    public SeqViewRecord(MarkedOligo pOligo, int pType, String pLabel) {
        super(pOligo, pType, pLabel);
    }
}
