package com.braderen.oligoproject.taqman.gui;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;

/**
 * The TaqMan probe result table with its popup menu (filled by the main window); headers on one line.
 */
public class TaqManPanel extends AssayPrimerPanel {

	public TaqManPanel(TableModel pModel) {
		super(pModel, 1);
	}

	/** Column titles from the model's ResultTableColumn identifiers: name, with the unit in brackets. */
	public void initTableHeaderRenderer() {
		initHeaders(itsTable);
	}

	/** Sets the header text of each column of pTable from its ResultTableColumn identifier. */
	public static void initHeaders(JTable pTable) {
		for (int i = 0; i < pTable.getColumnModel().getColumnCount(); i++) {
			TableColumn column = pTable.getColumnModel().getColumn(i);
			Object id = column.getIdentifier();
			if (id instanceof ResultTableColumn) {
				ResultTableColumn c = (ResultTableColumn) id;
				String name = c.getName() == null ? "" : c.getName();
				String unit = c.getUnit() == null || c.getUnit().length() == 0 ? "" : " (" + c.getUnit() + ")";
				column.setHeaderValue(name + unit);
			}
		}
		pTable.getTableHeader().repaint();
	}
}
