/*
 * Specializes the shared search status table for the SYBR view. It adds no column sizing, puts the
 * model's single sort-button header renderer on every column with per-column icons, sets header
 * tooltips for the column under the mouse, and colors search cells by their status string. The
 * renderer is fetched from the table model on each call, so that model must be a
 * PDefaultTableModel or the casts fail.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.common.general.data.DataConstants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.SearchStatusColumns;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.table.TableModel;

public class SYBRSearchStatusPanel extends SearchStatusPanel {
  public SYBRSearchStatusPanel(PDefaultTableModel paramPDefaultTableModel, TableModel paramTableModel, boolean paramBoolean) {
    super(paramPDefaultTableModel, paramTableModel, paramBoolean);
  }
  
  /**
   * Empty override, so this panel applies no column sizing of its own.
   */
  protected void setColumnSize() {}
  
  /**
   * Every column shares one renderer, so each icon triplet (up, down, plain) is registered by
   * column index. Columns 1 to 4 get their own images, and every other column gets plain arrows
   * with an empty plain image.
   */
  protected void setHeaderImages() {
    SortButtonRenderer sortButtonRenderer = ((PDefaultTableModel)this.itsTable.getModel()).getHeaderRenderer();
    for (int i = 0; i < this.itsTable.getModel().getColumnCount(); i++) {
      this.itsTable.getColumnModel().getColumn(i).setHeaderRenderer(sortButtonRenderer);
      switch (i) {
        case 4:
          sortButtonRenderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
          break;
        case 1:
          sortButtonRenderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
          break;
        case 2:
          sortButtonRenderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
          break;
        case 3:
          sortButtonRenderer.setImages(i, "SnpUp.gif", "SnpDown.gif", "Snp.gif");
          break;
        default:
          sortButtonRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
          break;
      } 
    } 
  }
  
  /**
   * The tooltip is set on the JButton the shared renderer returns for the hovered column. Columns
   * 0, 3 and 4 read their text from BDMenuBundle and columns 1 and 2 from MenuBundle. Any other
   * column has its tooltip cleared with null. Any exception, such as a failed cast, is printed and
   * the tooltip is left as it was.
   */
  protected void setHeaderToolTips(MouseEvent paramMouseEvent) {
    try {
      JButton jButton;
      SortButtonRenderer sortButtonRenderer = ((PDefaultTableModel)this.itsTable.getModel()).getHeaderRenderer();
      int i = this.itsTable.columnAtPoint(paramMouseEvent.getPoint());
      switch (i) {
        case 1:
          jButton = (JButton)sortButtonRenderer.getTableCellRendererComponent(this.itsTable, null, false, false, 0, i);
          jButton.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
          break;
        case 4:
          jButton = (JButton)sortButtonRenderer.getTableCellRendererComponent(this.itsTable, null, false, false, 0, i);
          jButton.setToolTipText(BDMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
          break;
        case 2:
          jButton = (JButton)sortButtonRenderer.getTableCellRendererComponent(this.itsTable, null, false, false, 0, i);
          jButton.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
          break;
        case 3:
          jButton = (JButton)sortButtonRenderer.getTableCellRendererComponent(this.itsTable, null, false, false, 0, i);
          jButton.setToolTipText(BDMenuBundle.getValue("SNP_SEARCH_TOOLTIP"));
          break;
        case 0:
          jButton = (JButton)sortButtonRenderer.getTableCellRendererComponent(this.itsTable, null, false, false, 0, i);
          jButton.setToolTipText(BDMenuBundle.getValue("ACC_NO_TOOLTIP"));
          break;
        default:
          jButton = (JButton)sortButtonRenderer.getTableCellRendererComponent(this.itsTable, null, false, false, 0, i);
          jButton.setToolTipText(null);
          break;
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  /**
   * paramInt1 is the row and paramInt2 the column. Only columns 1 through LAST_SEARCH_COLUMN are
   * colored by status, and all others, column 0 included, stay black.
   */
  protected void setForegroundColor(Component paramComponent, int paramInt1, int paramInt2) {
    if (paramInt2 > 0 && paramInt2 <= SearchStatusColumns.LAST_SEARCH_COLUMN) {
      // binarySearch needs SEARCH_STATUS sorted in natural String order. For example, a cell equal
      // to SEARCH_STATUS[3] gives index 3 and maroon. A string not in the array gives a negative
      // index and falls to blue.
      int i = Arrays.binarySearch(DataConstants.SEARCH_STATUS, (String)this.itsTableModel.getValueAt(paramInt1, paramInt2));
      switch (i) {
        case 3:
          paramComponent.setForeground(this.itsMaroonColor);
          break;
        case 4:
          paramComponent.setForeground(this.itsOrangeColor);
          break;
        case 1:
        case 2:
          paramComponent.setForeground(this.itsGreenColor);
          break;
        case 0:
          paramComponent.setForeground(Color.black);
          break;
        default:
          paramComponent.setForeground(Color.blue);
          break;
      } 
    } else {
      paramComponent.setForeground(Color.black);
    } 
  }
}
