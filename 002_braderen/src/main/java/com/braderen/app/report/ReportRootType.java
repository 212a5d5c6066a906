/*
 * Defines the JAXB-mapped report tree: a root holds a list of AppReportType entries, each entry
 * holds header strings and a list of Table objects, and each table holds column names and Row
 * objects of cell strings. Every class uses field access, so the annotated fields decide the XML
 * and the getters do not. Getters hand out the live lists, which is how callers fill a report
 * before saving it.
 */
package com.braderen.app.report;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Report file format (JAXB): a root holding one or more assay reports, each a title, the project
 * header and a list of tables.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportRootType")
public class ReportRootType {

    /**
     * Each report is written as one repeated AppReport element in list order; an empty list writes
     * none.
     */
    @XmlElement(name = "AppReport")
    protected List<AppReportType> itsReports = new ArrayList<AppReportType>();

    /**
     * Returns the list itself, so adding to it adds to what gets saved, as the AppReport
     * constructor does.
     */
    public List<AppReportType> getAppReport() {
        return itsReports;
    }

    /** One assay report: header values and the tables printed below them. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "AppReportType")
    public static class AppReportType {
        /**
         * The "" defaults stay when a loaded file lacks a value, because JAXB builds the object
         * with its no-arg constructor and sets only what it finds.
         */
        @XmlAttribute(name = "title")
        protected String itsTitle = "";
        @XmlElement(name = "Project")
        protected String itsProject = "";
        @XmlElement(name = "Sequence")
        protected String itsSequence = "";
        @XmlElement(name = "Application")
        protected String itsApplication = "";
        @XmlElement(name = "Assay")
        protected String itsAssay = "";
        @XmlElement(name = "Date")
        protected String itsDate = "";
        @XmlElement(name = "Table")
        protected List<Table> itsTables = new ArrayList<Table>();

        public String getTitle() { return itsTitle; }
        public void setTitle(String pTitle) { itsTitle = pTitle; }
        public String getProject() { return itsProject; }
        public void setProject(String pProject) { itsProject = pProject; }
        public String getSequence() { return itsSequence; }
        public void setSequence(String pSequence) { itsSequence = pSequence; }
        public String getApplication() { return itsApplication; }
        public void setApplication(String pApplication) { itsApplication = pApplication; }
        public String getAssay() { return itsAssay; }
        public void setAssay(String pAssay) { itsAssay = pAssay; }
        public String getDate() { return itsDate; }
        public void setDate(String pDate) { itsDate = pDate; }
        public List<Table> getTables() { return itsTables; }

        /** Number of data rows over all tables. */
        public int getRowCount() {
            // Counts only data rows, not column headers: for two tables with 3 and 0 rows the
            // result is 3, and with no tables it is 0.
            int count = 0;
            for (Table table : itsTables) {
                count += table.getRows().size();
            }
            return count;
        }
    }

    /** A captioned table: column headers and rows of cell texts. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "TableType")
    public static class Table {
        @XmlAttribute(name = "caption")
        protected String itsCaption = "";
        @XmlElement(name = "Column")
        protected List<String> itsColumns = new ArrayList<String>();
        @XmlElement(name = "Row")
        protected List<Row> itsRows = new ArrayList<Row>();

        /**
         * JAXB needs this no-arg constructor to build tables while reading a file.
         */
        public Table() {
        }

        /**
         * Copies the column names, so later changes to pColumns do not reach the table; a null
         * list throws NullPointerException from addAll.
         */
        public Table(String pCaption, List<String> pColumns) {
            itsCaption = pCaption == null ? "" : pCaption;
            itsColumns.addAll(pColumns);
        }

        public String getCaption() { return itsCaption; }
        public List<String> getColumns() { return itsColumns; }
        public List<Row> getRows() { return itsRows; }
    }

    /** One table row. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "RowType")
    public static class Row {
        @XmlElement(name = "Cell")
        protected List<String> itsCells = new ArrayList<String>();

        public Row() {
        }

        /**
         * Copies the cells in order, and each one is saved as its own Cell element; a null list
         * throws NullPointerException.
         */
        public Row(List<String> pCells) {
            itsCells.addAll(pCells);
        }

        public List<String> getCells() { return itsCells; }
    }
}
