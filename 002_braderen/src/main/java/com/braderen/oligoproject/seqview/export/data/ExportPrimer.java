package com.braderen.oligoproject.seqview.export.data;

import com.braderen.common.oligo.data.MarkedOligo;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportItem;

/**
 * A primer marked in the HRM sequence-view export (SeqViewExportItem).
 */
public class ExportPrimer extends SeqViewExportItem {

    public ExportPrimer(MarkedOligo pOligo, int pType, String pLabel) {
        super(pOligo, pType, pLabel);
    }
}
