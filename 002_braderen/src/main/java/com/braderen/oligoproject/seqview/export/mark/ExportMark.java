package com.braderen.oligoproject.seqview.export.mark;

import com.braderen.common.oligo.data.MarkedOligo;

import com.braderen.oligoproject.seqview.export.options.SeqViewExportItem;

/**
 * A probe or primer marked in the FRET sequence-view export (SeqViewExportItem).
 */
public class ExportMark extends SeqViewExportItem {

    public ExportMark(MarkedOligo pOligo, int pType, String pLabel) {
        super(pOligo, pType, pLabel);
    }
}
