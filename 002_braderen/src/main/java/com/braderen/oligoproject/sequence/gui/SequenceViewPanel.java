/*
 * Shows a read-only copy of a sequence model as rows of position, definition and length. The copy
 * is rebuilt from that model when rows are added or removed, the header changes or the whole table
 * changes. The panel keeps its own PDefaultTableModel, so its columns need not match the source.
 * The listener passed in is attached as a mouse listener, a selection listener, both or neither,
 * depending on what it implements. A second mouse listener opens the popup menu, which can be
 * replaced.
 */
package com.braderen.oligoproject.sequence.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * The sequence list of the "Sequence View" tab: one row per sequence of the manager's status
 * model (number, definition, length), kept in step with that model, with a popup menu.
 */
public class SequenceViewPanel extends JPanel {

    private final TableModel itsSeqModel;
    private final PDefaultTableModel itsModel;
    private final JTable itsTable;
    private final JScrollPane itsScrollPane;
    /**
     * Starts empty, so no popup appears until a caller installs a menu with items through
     * setPopupenu.
     */
    private JPopupMenu itsPopupMenu = new JPopupMenu();

    /**
     * @param pListener the manager's listener; registered as mouse and/or selection listener of the table
     * @param pAlterRowColor shade every other row
     * @param pColumnsSizeable let the user resize the columns
     */
    public SequenceViewPanel(TableModel pSeqModel, Vector pColNames, Object pListener, boolean pAlterRowColor,
            boolean pColumnsSizeable) {
        super(new BorderLayout());
        itsSeqModel = pSeqModel;
        // The panel's own rows, which only reload fills, from the source model.
        itsModel = new PDefaultTableModel(new Vector(), pColNames);
        itsTable = new JTable(itsModel);
        itsTable.getTableHeader().setReorderingAllowed(false);
        itsTable.getTableHeader().setResizingAllowed(pColumnsSizeable);
        if (pAlterRowColor) {
            itsTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
                public Component getTableCellRendererComponent(JTable pTable, Object pValue, boolean pSelected,
                        boolean pFocus, int pRow, int pColumn) {
                    Component c = super.getTableCellRendererComponent(pTable, pValue, pSelected, pFocus, pRow, pColumn);
                    if (!pSelected) {
                        // Even rows are white and odd rows light blue, while selected rows keep
                        // the colour the superclass set. The renderer reuses one component, so the
                        // background has to be set again on every unselected call.
                        c.setBackground(pRow % 2 == 0 ? Color.white : new Color(235, 240, 250));
                    }
                    return c;
                }
            });
        }
        // Each interface is attached only when the listener implements it.
        if (pListener instanceof MouseListener) {
            itsTable.addMouseListener((MouseListener) pListener);
        }
        if (pListener instanceof ListSelectionListener) {
            itsTable.getSelectionModel().addListSelectionListener((ListSelectionListener) pListener);
        }
        // The popup check runs on both press and release because platforms differ on which of the
        // two events is the popup trigger.
        itsTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }
        });
        itsScrollPane = new JScrollPane(itsTable);
        add(itsScrollPane, BorderLayout.CENTER);
        // With no source model the table stays empty and is never reloaded.
        if (itsSeqModel != null) {
            itsSeqModel.addTableModelListener(new TableModelListener() {
                public void tableChanged(TableModelEvent e) {
                    // status cells of some rows changed: number, definition and length stay as they are
                    if (e.getType() != TableModelEvent.UPDATE || e.getFirstRow() == TableModelEvent.HEADER_ROW
                            || e.getLastRow() == Integer.MAX_VALUE) {
                        // Inserts, deletes, header changes and whole-table updates can change the
                        // row count or order, so all rows are rebuilt.
                        reload();
                    }
                }
            });
            // Fills the rows once at construction, so the view matches a source that already has
            // rows.
            reload();
        }
    }

    private void showPopup(MouseEvent e) {
        // A null menu, or one without items, shows nothing.
        if (e.isPopupTrigger() && itsPopupMenu != null && itsPopupMenu.getComponentCount() > 0) {
            itsPopupMenu.show(itsTable, e.getX(), e.getY());
        }
    }

    /** Rebuilds the rows from the sequence model: number, definition, length. */
    private void reload() {
        Vector rows = new Vector();
        // the status models keep definition and length in hidden cells
        boolean hasHidden = itsSeqModel instanceof SearchStatusModel;
        // Example: a status model with three sequences gives rows 1, 2 and 3, each with the
        // definition and length from its hidden cells. Any other model gives its column 0 value
        // and an empty length.
        for (int row = 0; row < itsSeqModel.getRowCount(); row++) {
            Vector cells = new Vector();
            cells.add(Integer.valueOf(row + 1));
            cells.add(hasHidden ? ((SearchStatusModel) itsSeqModel).getCell(row, ColumnIndices.SEQ_DESCRIPTION) : itsSeqModel.getValueAt(row, 0));
            cells.add(hasHidden ? ((SearchStatusModel) itsSeqModel).getCell(row, ColumnIndices.SEQ_LENGTH) : "");
            rows.add(cells);
        }
        itsModel.setModel(rows);
    }

    public PDefaultTableModel getModel() {
        return itsModel;
    }

    public JTable getTable() {
        return itsTable;
    }

    public JPopupMenu getPopupenu() {
        return itsPopupMenu;
    }

    public void setPopupenu(JPopupMenu pPopupMenu) {
        itsPopupMenu = pPopupMenu;
    }

    public int getScrollValue() {
        return itsScrollPane.getVerticalScrollBar().getValue();
    }

    public void setScrollValue(int pValue) {
        itsScrollPane.getVerticalScrollBar().setValue(pValue);
    }
}
