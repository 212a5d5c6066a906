/*
 * Subclass of SeqViewExporter that adds nothing of its own: its constructor passes the export
 * options, progress counter and list of marks to the superclass.
 */
package com.braderen.oligoproject.seqview.export;

import java.util.List;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.seqview.export.options.SeqViewExportOptions;

/**
 * The sequence-view export of the HRM manager (SeqViewExporter).
 */
public class SeqViewPrimerExporter extends SeqViewExporter {

    public SeqViewPrimerExporter(SeqViewExportOptions pOptions, ProgressCounter pProgress, List pMarks) {
        super(pOptions, pProgress, pMarks);
    }
}
