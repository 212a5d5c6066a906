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
    /** Column name (without its table) to the label the dialog showed for it. */
    private final HashMap itsLabels = new HashMap();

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

    /** pColumn: TABLE.COLUMN as in getColumns. */
    public void setLabel(String pColumn, String pLabel) {
        itsLabels.put(pColumn.substring(pColumn.indexOf('.') + 1).toUpperCase(), pLabel);
    }

    /** The dialog's label of the column named pName (as a result set labels it), else pName. */
    public String getLabel(String pName) {
        String label = (String) itsLabels.get(pName.substring(pName.indexOf('.') + 1).toUpperCase());
        return label == null ? pName : label;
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
