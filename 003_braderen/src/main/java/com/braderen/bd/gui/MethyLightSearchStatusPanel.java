/*
 * Adapts the shared search status table to MethyLight mode by overriding the base panel's hooks
 * for column widths, header images, header tooltips and the text colour of cells. Columns 1 to 4
 * get the CpG island, MethyLight, BLAST and template icons and tooltips, column 0 the accession
 * number tooltip, and any further column plain sort arrows and no tooltip. A search cell's colour
 * depends on where its status text sits in SearchStatus.STATUS_TEXTS.
 */
package com.braderen.bd.gui;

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

/**
 * Search status panel of the MethyLight mode: columns for the CpG island search, the MethyLight
 * design, its BLAST search and the template structure, with their header images, tooltips and colours.
 */
public class MethyLightSearchStatusPanel extends BDSearchStatusPanel
{
	public MethyLightSearchStatusPanel(PDefaultTableModel pTableModel, TableModel pStatusModel, boolean pAlterRowColor)
	{
		super(pTableModel, pStatusModel, pAlterRowColor);
	}

	protected void setColumnSize()
	{
		// keeps the default column widths
	}

	protected void setHeaderImages()
	{
		// One renderer taken from the table model serves every header cell, so the images are
		// registered on it per column index.
		SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++)
		{
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			switch (i)
			{
			case 1:
				renderer.setImages(i, "CpGUp.gif", "CpGDown.gif", "CpG.gif");
				break;
			case 2:
				renderer.setImages(i, "MethyLightUp.gif", "MethyLightDown.gif", "MethyLight.gif");
				break;
			case 3:
				renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
				break;
			case 4:
				renderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
				break;
			default:
				// Columns other than 1 to 4 get only the sort arrows and an empty third image.
				renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;
			}
		}
	}

	protected void setHeaderToolTips(MouseEvent pEvent)
	{
		try
		{
			SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
			int column = itsTable.columnAtPoint(pEvent.getPoint());
			// The renderer's button for the column under the mouse carries the tooltip;
			// columnAtPoint gives -1 off the columns, which falls to the default and clears it.
			JButton button = (JButton) renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, column);
			switch (column)
			{
			case 0:
				button.setToolTipText(BDMenuBundle.getValue("ACC_NO_TOOLTIP"));
				break;
			case 1:
				button.setToolTipText(MenuBundle.getValue("CPGISLAND_TOOLTIP"));
				break;
			case 2:
				button.setToolTipText(MenuBundle.getValue("METHYLIGHT_SEARCH_TOOLTIP"));
				break;
			case 3:
				button.setToolTipText(MenuBundle.getValue("METHYLIGHT_BLAST_SEARCH_TOOLTIP"));
				break;
			case 4:
				button.setToolTipText(BDMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
				break;
			default:
				button.setToolTipText(null);
				break;
			}
		}
		catch (Exception e)
		{
			// Any failure while reaching the renderer is printed and ignored, leaving the tooltip
			// as it was.
			e.printStackTrace();
		}
	}

	protected void setForegroundColor(Component pComponent, int pRow, int pColumn)
	{
		// Only the search columns are coloured by status; column 0 and every column past
		// LAST_SEARCH_COLUMN are black.
		if (pColumn > 0 && pColumn <= ColumnIndices.LAST_SEARCH_COLUMN)
		{
			// binarySearch gives a usable index only while STATUS_TEXTS stays sorted; a text not
			// in the array yields a negative number and falls to blue. Indices 1 and 2 share
			// green.
			switch (Arrays.binarySearch(SearchStatus.STATUS_TEXTS, (String) itsTableModel.getValueAt(pRow, pColumn)))
			{
			case 0:
				pComponent.setForeground(Color.black);
				break;
			case 1:
			case 2:
				pComponent.setForeground(itsGreenColor);
				break;
			case 3:
				pComponent.setForeground(itsMaroonColor);
				break;
			case 4:
				pComponent.setForeground(itsOrangeColor);
				break;
			default:
				pComponent.setForeground(Color.blue);
				break;
			}
		}
		else
		{
			pComponent.setForeground(Color.black);
		}
	}
}
