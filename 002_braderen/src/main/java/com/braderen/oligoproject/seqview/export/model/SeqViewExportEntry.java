package com.braderen.oligoproject.seqview.export.model;

import com.braderen.common.oligo.data.MarkedOligo;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportItem;

/**
 * A beacon or primer marked in the beacon sequence-view export (SeqViewExportItem).
 */
public class SeqViewExportEntry extends SeqViewExportItem {

    public SeqViewExportEntry(MarkedOligo pOligo, int pType, String pLabel) {
        super(pOligo, pType, pLabel);
    }
}
