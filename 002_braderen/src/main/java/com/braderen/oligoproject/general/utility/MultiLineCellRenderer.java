package com.braderen.oligoproject.general.utility;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows each line of a cell (the sense, antisense and pair lines of a ProbeValue, the lines of a drawn
 * structure) one under another, from the top, and makes the row tall enough for them.
 */
public class MultiLineCellRenderer extends DefaultTableCellRenderer {

    public MultiLineCellRenderer() {
        setVerticalAlignment(SwingConstants.TOP);
    }

    /** Renders the cells of pTable with this renderer. */
    public static void install(JTable pTable) {
        pTable.setDefaultRenderer(Object.class, new MultiLineCellRenderer());
    }

    public Component getTableCellRendererComponent(JTable pTable, Object pValue, boolean pSelected,
            boolean pFocus, int pRow, int pColumn) {
        super.getTableCellRendererComponent(pTable, pValue, pSelected, pFocus, pRow, pColumn);
        String text = getText();
        if (text.indexOf('\n') >= 0) {
            // lines aligned by spaces (a drawn structure) keep them, in a fixed-width font; blank lines of a value cell do not count
            setText(text.replaceAll("(?m)^ *$", "").indexOf("  ") >= 0 ? "<html><pre>" + text + "</pre></html>" : "<html>" + text.replace("\n", "<br>") + "</html>");
            int height = getPreferredSize().height;
            if (pRow >= 0 && height > pTable.getRowHeight(pRow))
                pTable.setRowHeight(pRow, height);
        }
        return this;
    }
}
