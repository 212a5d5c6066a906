package com.braderen.oligoproject.primer.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.oligoproject.general.utility.MultiLineCellRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * Result panel of the primer pairs of an assay: the result table with its popup menu and an error line.
 */
public class AssayPrimerPanel extends JPanel {

	protected final JTable itsTable;
	protected final JPopupMenu itsPopupMenu = new JPopupMenu();
	protected final JLabel itsErrorLbl = new JLabel();
	protected final JPanel itsNorth = new JPanel(new BorderLayout());

	/** A primer panel: its popup starts with the copy sense and copy antisense items the window binds. */
	public AssayPrimerPanel(TableModel pModel) {
		this(pModel, 2);
	}

	/** A result panel whose popup starts with pCopyItems items for the window to bind to its copy actions. */
	protected AssayPrimerPanel(TableModel pModel, int pCopyItems) {
		super(new BorderLayout());
		for (int i = 0; i < pCopyItems; i++)
			itsPopupMenu.add(new JMenuItem());
		itsTable = new JTable(pModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		MultiLineCellRenderer.install(itsTable);
		itsTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent pEvent) {
				if (pEvent.isPopupTrigger() || pEvent.getButton() == MouseEvent.BUTTON3) {
					int row = itsTable.rowAtPoint(pEvent.getPoint());
					if (row >= 0)
						itsTable.setRowSelectionInterval(row, row);
					itsPopupMenu.show(itsTable, pEvent.getX(), pEvent.getY());
				}
			}
		});
		itsErrorLbl.setForeground(Color.RED);
		itsNorth.add(itsErrorLbl, BorderLayout.SOUTH);
		add(itsNorth, BorderLayout.NORTH);
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
	}

	public JPopupMenu getPopupenu() {
		return itsPopupMenu;
	}

	public JTable getTable() {
		return itsTable;
	}

	/** The result model; every assay manager's result table is a PDefaultTableModel. */
	public PDefaultTableModel getModel() {
		return (PDefaultTableModel) itsTable.getModel();
	}

	public void setModel(TableModel pModel) {
		itsTable.setModel(pModel);
		initTableHeaderRenderer();
	}

	/** Shows why the sequence has no primers ("" or null clears it). */
	public void setError(String pError) {
		itsErrorLbl.setText(pError == null ? "" : pError);
	}

	/** Column headers show the name and unit of ResultTableColumn identifiers on two lines. */
	public void initTableHeaderRenderer() {
		TableCellRenderer renderer = (table, value, selected, focus, row, column) -> {
			String text = String.valueOf(value);
			if (value instanceof ResultTableColumn) {
				ResultTableColumn c = (ResultTableColumn) value;
				text = c.getUnit() == null || c.getUnit().length() == 0 ? c.getName()
						: "<html><center>" + c.getName() + "<br>" + c.getUnit() + "</center></html>";
			}
			JLabel label = new JLabel(text, SwingConstants.CENTER);
			label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			return label;
		};
		for (int i = 0; i < itsTable.getColumnModel().getColumnCount(); i++) {
			TableColumn column = itsTable.getColumnModel().getColumn(i);
			column.setHeaderRenderer(renderer);
		}
		itsTable.getTableHeader().repaint();
	}

	/** Widens each column to its widest header or cell. */
	public void setColumnSize() {
		for (int c = 0; c < itsTable.getColumnCount(); c++) {
			TableColumn column = itsTable.getColumnModel().getColumn(c);
			TableCellRenderer header = column.getHeaderRenderer() == null
					? itsTable.getTableHeader().getDefaultRenderer() : column.getHeaderRenderer();
			int width = header.getTableCellRendererComponent(itsTable, column.getHeaderValue(), false, false, -1, c)
					.getPreferredSize().width;
			for (int r = 0; r < itsTable.getRowCount(); r++) {
				Component cell = itsTable.prepareRenderer(itsTable.getCellRenderer(r, c), r, c);
				width = Math.max(width, cell.getPreferredSize().width);
			}
			column.setPreferredWidth(width + 8);
		}
	}
}
