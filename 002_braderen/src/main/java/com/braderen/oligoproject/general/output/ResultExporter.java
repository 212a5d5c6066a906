package com.braderen.oligoproject.general.output;

import java.awt.Component;

import com.braderen.common.general.data.ProgressCounter;
import com.braderen.oligoproject.general.data.ExportParameters;

/**
 * The export writer under the names the older SYBR Green manager uses: result rows, then status
 * (error, not searched) rows, then finish() writes the file.
 */
public class ResultExporter extends ExportWriter {

    public ResultExporter(Component pParent, ExportParameters pOptions, String pFileName, ProgressCounter pProgress) {
        super(pParent, pOptions, pFileName, pProgress);
    }

    public void addResultRows(Object pRows) {
        writeResults(pRows);
    }

    public void addStatusRows(Object pRows) {
        writeStatusRows(pRows);
    }
}
