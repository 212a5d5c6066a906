package com.braderen.oligoproject.general.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What an export dialog collects: the target file, its format, which oligos to export and the
 * columns chosen per parameter group (keyed by the dialog's group constants). It also serves as
 * the options object the export writers take.
 */
public class ExportParameters {

    private final String itsFilePath;
    private final int itsFormat;
    private final int itsExportOligoType;
    private final HashMap itsColumns = new HashMap();

    public ExportParameters(String pFilePath, int pFormat, int pExportOligoType) {
        itsFilePath = pFilePath;
        itsFormat = pFormat;
        itsExportOligoType = pExportOligoType;
    }

    public void setColumns(Integer pGroup, List pColumns) {
        itsColumns.put(pGroup, pColumns);
    }

    /** Columns chosen for group pGroup; empty when none were chosen. */
    public List getColumns(Integer pGroup) {
        List columns = (List) itsColumns.get(pGroup);
        return columns == null ? new ArrayList() : columns;
    }

    // The callers read the same lists under these names.
    public List getColumnNames(Integer pGroup) {
        return getColumns(pGroup);
    }

    public List getParameters(Integer pGroup) {
        return getColumns(pGroup);
    }

    public List getParams(Integer pGroup) {
        return getColumns(pGroup);
    }

    public String getFilePath() {
        return itsFilePath;
    }

    // The callers read the target file under these names.
    public String getFileName() {
        return itsFilePath;
    }

    public String getOutputFile() {
        return itsFilePath;
    }

    public String getExportFile() {
        return itsFilePath;
    }

    public String getTarget() {
        return itsFilePath;
    }

    public int getFormat() {
        return itsFormat;
    }

    /** Which oligos to export (1, 2 or 3 as the export dialog offers them). */
    public int getExportOligoType() {
        return itsExportOligoType;
    }

    public ExportParameters getExportOptions() {
        return this;
    }

    public ExportParameters getExportSettings() {
        return this;
    }

    public ExportParameters getOptions() {
        return this;
    }
}
