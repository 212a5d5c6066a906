package com.braderen.oligoproject.general.utility;

import java.awt.Component;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.braderen.app.report.ReportRootType;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/**
 * Builds a printable report (ReportRootType.AppReportType) from the project header and column
 * labels of a ReportInfo and the result sets the assay managers add: one captioned table per
 * result row, its values labelled with the display names of the print preferences.
 */
public class ReportBuilder implements ReportTable, ReportResults, OligoReportBuilder, ReportWriter {

    private static final String RC_HEADERS = "RC_HEADERS";
    private static final String RC_VALUES = "RC_VALUES";
    private static final String RC_UNITS = "RC_UNITS";
    /** Keys under which the managers name the DB columns of the oligos' bases. */
    private static final String[] OLIGO_KEYS = {"SENSE_PRIMER_DB_COL", "PROBE_DB_COL", "ANTISENSE_PRIMER_DB_COL"};
    private static final String[] OLIGO_NAMES = {"Sense Primer", "Probe", "Antisense Primer"};

    private final Component itsParent;
    private final ReportInfo itsInfo;
    private final ProgressCounter itsProgress;
    private final ReportRootType.AppReportType itsReport = new ReportRootType.AppReportType();
    private boolean isSenseProbe = true;
    private boolean isNasba;

    public ReportBuilder(Component pParent, ReportInfo pInfo, ProgressCounter pProgress) {
        itsParent = pParent;
        itsInfo = pInfo;
        itsProgress = pProgress;
        itsReport.setProject(text(pInfo.get(OligoAssayPrintParam.PROJECT_KEY)));
        itsReport.setSequence(text(pInfo.get(OligoAssayPrintParam.SEQUENCE_KEY)));
        itsReport.setApplication(text(pInfo.get(OligoAssayPrintParam.APP_KEY)));
        itsReport.setAssay(text(pInfo.get(OligoAssayPrintParam.ASSAY_KEY)));
        itsReport.setTitle((itsReport.getAssay() + " Report").trim());
        itsReport.setDate(DateFormat.getDateTimeInstance().format(new Date()));
        addReactionConditions();
    }

    public Component getParent() {
        return itsParent;
    }

    /** The report data; the older SYBR Green manager reads the rows through ReportTable. */
    public ReportTable getReportData() {
        return this;
    }

    public void setSenseProbe(boolean pSenseProbe) {
        isSenseProbe = pSenseProbe;
    }

    public void setNasba(boolean pNasba) {
        isNasba = pNasba;
    }

    /** Adds pResults as a table captioned by pType, and pDetails (if any) as a second table. */
    public void addResults(ResultSet pResults, ResultSet pDetails, String pType) {
        String caption = caption(pType);
        addTable(pResults, caption);
        if (pDetails != null) {
            addTable(pDetails, caption + " - details");
        }
    }

    public void addResults(List pResults, ResultSet pDetails, String pType) {
        for (Iterator it = pResults.iterator(); it.hasNext();) {
            addTable((ResultSet) it.next(), caption(pType));
        }
        if (pDetails != null) {
            addTable(pDetails, caption(pType) + " - details");
        }
    }

    public void addRows(ResultSet pResults, ResultSet pDetails, String pType) {
        addResults(pResults, pDetails, pType);
    }

    public boolean hasRows() {
        return itsReport.getRowCount() > 0;
    }

    /** Complete unless the user cancelled the report job. */
    public boolean isComplete() {
        return !itsProgress.isIntrupted();
    }

    public ReportRootType.AppReportType build() {
        return itsReport;
    }

    public ReportRootType.AppReportType getReport() {
        return itsReport;
    }

    public ReportRootType.AppReportType getReportType() {
        return itsReport;
    }

    private String caption(String pType) {
        String caption = pType == null ? "Primers" : pType;
        if (isNasba) {
            caption = "NASBA " + caption;
        }
        if (!isSenseProbe) {
            caption += " (antisense probe)";
        }
        return caption;
    }

    /**
     * One two-column table per result row: each column the row holds under its label (the oligo
     * columns the manager named under SENSE_PRIMER_DB_COL, PROBE_DB_COL, ANTISENSE_PRIMER_DB_COL
     * under the oligo's name), then the values of the stored search parameters it holds. Columns
     * the report preferences give no label, empty cells and a label already shown are left out;
     * a row shown before is not repeated.
     */
    private void addTable(ResultSet pResults, String pCaption) {
        if (pResults == null) {
            return;
        }
        try {
            ResultSetMetaData meta = pResults.getMetaData();
            while (pResults.next()) {
                ReportRootType.Table table = new ReportRootType.Table(pCaption,
                        Arrays.asList(new String[] {"Result", "Value"}));
                List labels = new ArrayList();
                List params = new ArrayList();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    Object value = pResults.getObject(i);
                    String label = label(meta.getTableName(i), meta.getColumnLabel(i));
                    if (value != null && value.getClass().getName().startsWith("com.braderen.")) {
                        params.add(value);
                    } else if ((value instanceof String || value instanceof Number || value instanceof Boolean) && label != null
                            && text(value).trim().length() > 0 && !labels.contains(label)) {
                        labels.add(label);
                        table.getRows().add(new ReportRootType.Row(Arrays.asList(new String[] {label, text(value)})));
                    }
                }
                for (Iterator it = params.iterator(); it.hasNext();) {
                    addParameters(table, labels, it.next());
                }
                if (!shown(table)) {
                    itsReport.getTables().add(table);
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Could not read the report results", e);
        }
    }

    /**
     * The values of stored search parameters pParams, each under "Primer " or "Probe " and the words
     * of its name ("Primer Min Tm"), the parameters they hold opened in turn; only those of the
     * sections whose parameters the report preferences include.
     */
    private void addParameters(ReportRootType.Table pTable, List pLabels, Object pParams) {
        boolean isPrimer = pParams instanceof PrimerParameters;
        boolean isIncluded = isPrimer ? !itsInfo.getColumns(Integer.valueOf(OligoAssayPrintParam.PRIMER_PARAM_GROUP)).isEmpty()
                : !itsInfo.getColumns(Integer.valueOf(OligoAssayPrintParam.PROBE_PARAM_GROUP)).isEmpty()
                        || !itsInfo.getColumns(Integer.valueOf(OligoAssayPrintParam.SCORPION_PARAM_GROUP)).isEmpty();
        try {
            PropertyDescriptor[] props = Introspector.getBeanInfo(pParams.getClass(), Object.class).getPropertyDescriptors();
            for (int i = 0; i < props.length; i++) {
                Object value = props[i].getReadMethod() == null ? null : props[i].getReadMethod().invoke(pParams);
                String label = props[i].getName().substring(0, 1).toUpperCase()
                        + props[i].getName().substring(1).replaceAll("([a-z0-9])([A-Z])", "$1 $2");
                String prefix = isPrimer ? "Primer " : "Probe ";
                label = label.startsWith(prefix) ? label : prefix + label;
                if (value != null && value.getClass().getName().startsWith("com.braderen.")) {
                    addParameters(pTable, pLabels, value);
                } else if (isIncluded && (value instanceof Number || value instanceof Boolean) && !pLabels.contains(label)) {
                    pLabels.add(label);
                    pTable.getRows().add(new ReportRootType.Row(Arrays.asList(new String[] {label, text(value)})));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Adds a table captioned pCaption of pLabels, each with its value of pValues. */
    public void addRecord(String pCaption, List pLabels, List pValues) {
        ReportRootType.Table table = new ReportRootType.Table(pCaption, Arrays.asList(new String[] {"Result", "Value"}));
        for (int i = 0; i < pLabels.size(); i++) {
            table.getRows().add(new ReportRootType.Row(Arrays.asList(new String[] {text(pLabels.get(i)), text(pValues.get(i))})));
        }
        itsReport.getTables().add(table);
    }

    /** A table of the same rows is in the report already (the managers may pass a row twice). */
    private boolean shown(ReportRootType.Table pTable) {
        for (Iterator it = itsReport.getTables().iterator(); it.hasNext();) {
            ReportRootType.Table table = (ReportRootType.Table) it.next();
            if (table.getRows().size() == pTable.getRows().size() && cells(table).equals(cells(pTable))) {
                return true;
            }
        }
        return false;
    }

    private static List cells(ReportRootType.Table pTable) {
        List cells = new ArrayList();
        for (Iterator it = pTable.getRows().iterator(); it.hasNext();) {
            cells.add(((ReportRootType.Row) it.next()).getCells());
        }
        return cells;
    }

    /**
     * Display label of a DB column of table pTable, from the print preferences' label map (the label
     * given for that table's column first); null when it has none.
     */
    private String label(String pTable, String pColumn) {
        for (int i = 0; i < OLIGO_KEYS.length; i++) {
            if (pColumn.equalsIgnoreCase(text(itsInfo.get(OLIGO_KEYS[i])))) {
                return OLIGO_NAMES[i];
            }
        }
        Object labels = itsInfo.get(OligoAssayPrintParam.LABELS_KEY);
        if (labels instanceof Map && ((Map) labels).get(pTable + "." + pColumn) != null) {
            return text(((Map) labels).get(pTable + "." + pColumn));
        }
        if (labels instanceof Map) {
            for (Iterator it = ((Map) labels).entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = String.valueOf(entry.getKey());
                if (key.equalsIgnoreCase(pColumn) || key.toUpperCase().endsWith("." + pColumn.toUpperCase())) {
                    return text(entry.getValue());
                }
            }
        }
        return null;
    }

    /** The reaction conditions the managers put into the ReportInfo, as a first table. */
    private void addReactionConditions() {
        List headers = list(itsInfo.get(RC_HEADERS));
        List values = list(itsInfo.get(RC_VALUES));
        List units = list(itsInfo.get(RC_UNITS));
        if (headers.isEmpty()) {
            return;
        }
        ReportRootType.Table table = new ReportRootType.Table("Reaction conditions",
                Arrays.asList(new String[] {"Condition", "Value"}));
        for (int i = 0; i < headers.size(); i++) {
            String value = i < values.size() ? text(values.get(i)) : "";
            String unit = i < units.size() ? text(units.get(i)) : "";
            table.getRows().add(new ReportRootType.Row(
                    Arrays.asList(new String[] {text(headers.get(i)), (value + " " + unit).trim()})));
        }
        itsReport.getTables().add(table);
    }

    private static List list(Object pValue) {
        if (pValue instanceof List) {
            return (List) pValue;
        }
        List items = new ArrayList();
        if (pValue != null && pValue.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(pValue); i++) {
                items.add(Array.get(pValue, i));
            }
        }
        return items;
    }

    private static String text(Object pValue) {
        return pValue == null ? "" : String.valueOf(pValue);
    }
}
