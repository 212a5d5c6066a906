package com.braderen.oligoproject.seqview.export.data;

import com.braderen.common.oligo.data.MarkedOligo;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportItem;

/**
 * A primer marked in the older SYBR Green manager's sequence-view export (SeqViewExportItem).
 */
public class ExportMarker extends SeqViewExportItem {

    public ExportMarker(MarkedOligo pOligo, int pType, String pLabel) {
        super(pOligo, pType, pLabel);
    }
}
