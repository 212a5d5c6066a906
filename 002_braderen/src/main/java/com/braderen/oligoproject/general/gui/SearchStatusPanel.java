/*
 * Shows one table over a PDefaultTableModel inside a scroll pane and wires its behaviour. A shared
 * cell renderer asks setForegroundColor for the text colour and shades alternate rows. A header
 * click makes the model sort by the clicked model column, and moving over the header asks the
 * model's header renderer for a tooltip. A popup menu opens on the platform's popup trigger.
 * Subclasses change only the hooks setForegroundColor, setHeaderToolTips, setHeaderImages and
 * setColumnSize, and setAppMode stores the mode those hooks read, then repaints table and header
 * so new colours show.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * The search status table (one row per sequence, one status cell per search) with sortable headers and a
 * popup menu. Subclasses set the header images and tooltips and colour the status text per mode.
 */
public class SearchStatusPanel extends JPanel {

    /**
     * Text colours kept for subclass setForegroundColor overrides; the base renderer paints black
     * only.
     */
    protected final Color itsGreenColor = new Color(0, 128, 0);
    protected final Color itsMaroonColor = new Color(128, 0, 0);
    protected final Color itsOrangeColor = new Color(255, 128, 0);

    /**
     * The same model the JTable shows; setHeaderImages takes its header renderer from here.
     */
    protected final PDefaultTableModel itsTableModel;
    protected final JTable itsTable;
    /**
     * Read by subclass hooks; change it through setAppMode so table and header repaint.
     */
    protected int itsAppMode;
    /** Tooltip of the probe (assay) status column for the current mode. */
    protected String itsToolTipText;
    private final JScrollPane itsScrollPane;
    /**
     * Starts empty, so no popup shows until items are added or another menu is set.
     */
    private JPopupMenu itsPopupMenu = new JPopupMenu();

    /**
     * @param pListener the sequence manager's listener: registered as mouse and/or selection listener
     * @param pAlterRowColor shade every other row
     */
    public SearchStatusPanel(PDefaultTableModel pModel, TableModel pListener, boolean pAlterRowColor) {
        super(new BorderLayout());
        itsTableModel = pModel;
        itsTable = new JTable(pModel);
        itsTable.getTableHeader().setReorderingAllowed(false);
        // Captured by the renderer below, which shades odd rows only when it is true.
        final boolean alter = pAlterRowColor;
        itsTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable pTable, Object pValue, boolean pSelected,
                    boolean pFocus, int pRow, int pColumn) {
                Component c = super.getTableCellRendererComponent(pTable, pValue, pSelected, pFocus, pRow, pColumn);
                // The hook gets a model column index, so colour rules keyed to model columns hold
                // whatever the view order.
                setForegroundColor(c, pRow, pTable.convertColumnIndexToModel(pColumn));
                // Selected cells keep the superclass's selection background; every other cell is
                // reset each call, because the renderer component is reused, to white or, on odd
                // rows (1, 3, ...) with shading on, pale blue.
                if (!pSelected)
                    c.setBackground(alter && pRow % 2 == 1 ? new Color(235, 240, 250) : Color.white);
                return c;
            }
        });
        // The listener is typed as a table model and is attached only for the listener interfaces
        // it really implements: neither, one or both.
        if (pListener instanceof MouseListener)
            itsTable.addMouseListener((MouseListener) pListener);
        if (pListener instanceof ListSelectionListener)
            itsTable.getSelectionModel().addListSelectionListener((ListSelectionListener) pListener);
        // Checked on both press and release because the popup trigger arrives on press on some
        // platforms and on release on others.
        itsTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }
        });
        itsTable.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = itsTable.columnAtPoint(e.getPoint());
                // columnAtPoint gives -1 outside any column; the model sorts its own rows by model
                // column, then the header repaints so the sort button shows the new state.
                if (column >= 0 && itsTable.getModel() instanceof PDefaultTableModel) {
                    ((PDefaultTableModel) itsTable.getModel()).sortByColumn(itsTable.convertColumnIndexToModel(column));
                    itsTable.getTableHeader().repaint();
                }
            }
        });
        itsTable.getTableHeader().addMouseMotionListener(new MouseAdapter() {
            public void mouseMoved(MouseEvent e) {
                // The subclass hook runs first so it can set the tooltip on the header renderer's
                // button, which headerToolTip then reads back and puts on the header.
                setHeaderToolTips(e);
                itsTable.getTableHeader().setToolTipText(headerToolTip(e));
            }
        });
        itsScrollPane = new JScrollPane(itsTable);
        add(itsScrollPane, BorderLayout.CENTER);
        // Both are overridable and run from this constructor, so a subclass override runs before
        // that subclass's own field initialisers.
        setHeaderImages();
        setColumnSize();
    }

    private void showPopup(MouseEvent e) {
        // A null menu or one without items shows nothing, so setPopupenu(null) turns the popup
        // off.
        if (e.isPopupTrigger() && itsPopupMenu != null && itsPopupMenu.getComponentCount() > 0)
            itsPopupMenu.show(itsTable, e.getX(), e.getY());
    }

    /** Tooltip the header renderer's button under the mouse carries. */
    private String headerToolTip(MouseEvent e) {
        int column = itsTable.columnAtPoint(e.getPoint());
        if (column < 0 || !(itsTable.getModel() instanceof PDefaultTableModel))
            return null;
        // The renderer is asked for the hovered view column with a null value and row 0 only to
        // read the tooltip its component carries; a non-JComponent gives none.
        Component c = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer()
                .getTableCellRendererComponent(itsTable, null, false, false, 0, column);
        return c instanceof javax.swing.JComponent ? ((javax.swing.JComponent) c).getToolTipText() : null;
    }

    /** Column widths; subclasses may size the columns. */
    protected void setColumnSize() {
        // Column 0 is 160 pixels wide, every other column 90.
        for (int i = 0; i < itsTable.getColumnCount(); i++)
            itsTable.getColumnModel().getColumn(i).setPreferredWidth(i == 0 ? 160 : 90);
    }

    /** Puts the model's sort-button renderer on every header. */
    protected void setHeaderImages() {
        // Every column gets the one renderer the model returns.
        for (int i = 0; i < itsTable.getColumnCount(); i++)
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(itsTableModel.getHeaderRenderer());
    }

    /** Sets the tooltip of the header button under the mouse; none by default. */
    protected void setHeaderToolTips(MouseEvent pEvent) {
    }

    /** Colour of a cell's text from its status; black by default. */
    protected void setForegroundColor(Component pComponent, int pRow, int pColumn) {
        pComponent.setForeground(Color.black);
    }

    public JTable getTable() {
        return itsTable;
    }

    public void setAppMode(int pAppMode) {
        // Stored before repainting so the renderer and header read the new mode.
        itsAppMode = pAppMode;
        itsTable.repaint();
        itsTable.getTableHeader().repaint();
    }

    public JPopupMenu getPopupenu() {
        return itsPopupMenu;
    }

    public void setPopupenu(JPopupMenu pPopupMenu) {
        itsPopupMenu = pPopupMenu;
    }

    public int getScrollValue() {
        // Vertical scroll offset, so a caller can later restore the position with setScrollValue.
        return itsScrollPane.getVerticalScrollBar().getValue();
    }

    public void setScrollValue(int pValue) {
        itsScrollPane.getVerticalScrollBar().setValue(pValue);
    }
}
