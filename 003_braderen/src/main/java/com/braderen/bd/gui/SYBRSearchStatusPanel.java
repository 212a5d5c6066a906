/*
 * Search status table for the SYBR view. It gives the sort header of each column its images and
 * tooltip, and colours each search cell by matching its text against SearchStatus.STATUS_TEXTS.
 * All three hooks are overrides called by SearchStatusPanel, which owns itsTable, itsTableModel
 * and the colour fields used here.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

public class SYBRSearchStatusPanel extends SearchStatusPanel
{
	public SYBRSearchStatusPanel(PDefaultTableModel pdefaulttablemodel, javax.swing.table.TableModel tablemodel, boolean flag)
	{
		super(pdefaulttablemodel, tablemodel, flag);
	}

	/**
	 * Left empty, so this panel applies no column widths of its own.
	 */
	protected void setColumnSize()
	{
	}

	protected void setHeaderImages()
	{
		// One renderer, taken from the table model, serves every header, and images are registered
		// on it for each column index.
		SortButtonRenderer sortbuttonrenderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
		for(int i = 0; i < itsTable.getModel().getColumnCount(); i++)
		{
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(sortbuttonrenderer);
			switch(i)
			{
			case 1:
				sortbuttonrenderer.setImages(i, "SYBRGreenPrimerUp.gif", "SYBRGreenPrimerDown.gif", "SYBRGreenPrimer.gif");
				break;

			case 2:
				sortbuttonrenderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
				break;

			case 3:
				sortbuttonrenderer.setImages(i, "SnpUp.gif", "SnpDown.gif", "Snp.gif");
				break;

			case 4:
				sortbuttonrenderer.setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
				break;

			default:
				// Column 0 and any column after 4 get plain arrows with an empty third image name.
				sortbuttonrenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
				break;
			}
		}

	}

	protected void setHeaderToolTips(MouseEvent mouseevent)
	{
		try
		{
			SortButtonRenderer sortbuttonrenderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
			// columnAtPoint gives -1 outside any column, and -1 falls into the default case, which
			// removes the tooltip.
			int i = itsTable.columnAtPoint(mouseevent.getPoint());
			// The shared renderer returns its button, so the tooltip set here follows whichever
			// header the mouse is over.
			JButton jbutton = (JButton)sortbuttonrenderer.getTableCellRendererComponent(itsTable, null, false, false, 0, i);
			switch(i)
			{
			case 0:
				jbutton.setToolTipText(BDMenuBundle.getValue("ACC_NO_TOOLTIP"));
				break;

			case 1:
				jbutton.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
				break;

			case 2:
				jbutton.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
				break;

			case 3:
				jbutton.setToolTipText(BDMenuBundle.getValue("SNP_SEARCH_TOOLTIP"));
				break;

			case 4:
				jbutton.setToolTipText(BDMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
				break;

			default:
				jbutton.setToolTipText(null);
				break;
			}
		}
		catch(Exception exception)
		{
			// Any failure is printed and swallowed, so a bad hover never breaks the header.
			exception.printStackTrace();
		}
	}

	protected void setForegroundColor(Component component, int i, int j)
	{
		// Only columns 1 to LAST_SEARCH_COLUMN are coloured by status; column 0 stays black.
		if(j > 0 && j <= com.braderen.oligoproject.general.gui.ColumnIndices.LAST_SEARCH_COLUMN)
			switch(java.util.Arrays.binarySearch(com.braderen.common.general.data.SearchStatus.STATUS_TEXTS, (String)itsTableModel.getValueAt(i, j)))
			{
			case 0:
				component.setForeground(Color.black);
				break;

			case 3:
				component.setForeground(itsMaroonColor);
				break;

			case 4:
				component.setForeground(itsOrangeColor);
				break;

			// Statuses 1 and 2 share the same green.
			case 1:
				component.setForeground(itsGreenColor);
				break;

			case 2:
				component.setForeground(itsGreenColor);
				break;

			default:
				component.setForeground(Color.blue);
				break;
			}
		else
		{
			component.setForeground(Color.black);
		}
	}
}
