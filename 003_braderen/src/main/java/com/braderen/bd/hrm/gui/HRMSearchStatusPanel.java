/*
 * Status table panel for the HRM view. It picks each cell's text colour from the status string in
 * that status column, and sets up sort-button headers with per-column images and tooltips. The
 * colour comes from locating the cell's text in SearchStatus.STATUSES. The header code relies on
 * the table model being a PDefaultTableModel whose single SortButtonRenderer is shared by every
 * column.
 */
package com.braderen.bd.hrm.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.table.TableModel;

public class HRMSearchStatusPanel extends SearchStatusPanel {

    public HRMSearchStatusPanel(PDefaultTableModel model, TableModel statusModel, boolean columnsSizeable) {
        super(model, statusModel, columnsSizeable);
    }

    /**
     * Left empty, so this panel sets no column widths.
     */
    protected void setColumnSize() {
    }

    protected void setForegroundColor(Component comp, int row, int column) {


        // Only columns 1 through LAST_STATUS_COL hold status strings. Column 0, and any column
        // beyond that range, is drawn black.
        if (column > 0 && column <= ColumnIndices.LAST_STATUS_COL) {

            String status = (String) itsTableModel.getValueAt(row, column);
            // binarySearch returns the string's position only if STATUSES is in ascending order.
            // An unknown status yields a negative index and falls to the blue default. Example: a
            // cell equal to STATUSES[4] gives index 4 and orange text, while positions 1 and 2
            // share green.
            int index = Arrays.binarySearch(SearchStatus.STATUSES, status);
            switch (index) {
                case 0:
                    comp.setForeground(Color.black);
                    break;
                case 1:
                    comp.setForeground(itsGreenColor);
                    break;
                case 2:
                    comp.setForeground(itsGreenColor);
                    break;
                case 3:
                    comp.setForeground(itsMaroonColor);
                    break;
                case 4:
                    comp.setForeground(itsOrangeColor);
                    break;
                default:
                    comp.setForeground(Color.blue);
            }

        } else {
            comp.setForeground(Color.black);
        }
    }

    protected void setHeaderToolTips(MouseEvent event) {

        try {
            PDefaultTableModel model = (PDefaultTableModel) itsTable.getModel();
            SortButtonRenderer renderer = model.getHeaderRenderer();
            java.awt.Point p = event.getPoint();
            // columnAtPoint returns -1 when the pointer is outside every column. That reaches the
            // default branch and clears the tooltip.
            int index = itsTable.columnAtPoint(p);

            // The tooltip is set on the button that the shared renderer returns for the hovered
            // column.
            JButton button = (JButton) renderer.getTableCellRendererComponent(itsTable,
                    null, false, false, 0, index);

            switch (index) {
                case (0):

                    button.setToolTipText(BDMenuBundle.getValue("ACC_NO_TOOLTIP"));

                    break;
                case 1:

                    button.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));

                    break;

                case (2):

                    button.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));

                    break;

                case (3):

                    button.setToolTipText(BDMenuBundle.getValue("MUTATION_SEARCH_TOOLTIP"));
                    break;

                case 4:

                    button.setToolTipText(BDMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
                    break;
                default:

                    button.setToolTipText(null);
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a model that is not a PDefaultTableModel, is printed and
            // otherwise ignored, so hovering does not throw out of this method.
            e.printStackTrace();
        }


    }

    /**
     * Installs the model's one SortButtonRenderer as the header renderer of every column. It also
     * registers an up image, a down image and a plain image name for each column index.
     */
    protected void setHeaderImages() {

        PDefaultTableModel model = (PDefaultTableModel) itsTable.getModel();
        SortButtonRenderer renderer = model.getHeaderRenderer();

        for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {

            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);

            switch (i) {
                case 1:
                    renderer.setImages(i, "HRMPrimerUp.gif", "HRMPrimerDown.gif", "HRMPrimer.gif");
                    break;

                case 2:
                    renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;

                case 3:
                    renderer.setImages(i, "SelectMutationUp.gif", "SelectMutationDown.gif", "SelectMutation.gif");
                    break;

                case 4:
                    renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    break;

                // Column 0 and any column past 4 use the generic arrows, with an empty third image
                // name.
                default:
                    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
            }
        }
    }
}
