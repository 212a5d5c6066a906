package com.braderen.oligoproject.seqview.export.primer;

import com.braderen.common.oligo.data.MarkedOligo;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportItem;

/**
 * A primer marked in the SYBR Green sequence-view export (SeqViewExportItem).
 */
public class ExportedPrimer extends SeqViewExportItem {

    public ExportedPrimer(MarkedOligo pOligo, int pType, String pLabel) {
        super(pOligo, pType, pLabel);
    }
}
