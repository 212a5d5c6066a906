/*
 * Search-status table panel that sets up the sortable header buttons and cell text colors for the
 * current mode. Header icons come from the SortButtonRenderer held by a PDefaultTableModel.
 * setHeaderImages attaches that renderer to every column with fixed icons per column.
 * updateImageToolTip swaps icons for the current mode and repaints the header. setHeaderToolTips
 * sets the hover text of the column under the mouse. setForegroundColor colors a status cell by
 * looking up its status, without any "-" suffix, in SearchStatus.statuses. The inherited mode
 * field decides which probe icons and tooltip layout apply.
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

public class BDSearchStatusPanel extends SearchStatusPanel {

	public BDSearchStatusPanel(PDefaultTableModel tableModel,
				TableModel statusTableModel, boolean alterRowColor) {
		super(tableModel, statusTableModel, alterRowColor);
	}

	/**
	 * Left empty so that no sizing is applied and the columns keep their default widths.
	 */
	@Override
	protected void setColumnSize() {
		// keeps the default column widths
	}

	/**
	 * Tasks of this method are:
	 * 1. Fetch the cell renderer from the PDefaultTableModel and set it for each cell in the table.
	 * 2. Set the default image and tooltip for each column in the table.
	 */
	protected void setHeaderImages() {
	   // Attach the header renderer to each column.
	    SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel())
		    .getHeaderRenderer();

	    // Loops over the model's column count and looks each index up in the view's column model,
	    // so the view needs at least that many columns. The same renderer goes on every header and
	    // is given the Up, Down and plain icon names for that column.
	    for (int columnNumber = 0; columnNumber < itsTable.getModel().getColumnCount(); columnNumber++) {
		itsTable.getColumnModel().getColumn(columnNumber).setHeaderRenderer(renderer);
		switch (columnNumber) {
			case 1:
				renderer.setImages(
				       columnNumber,
				       "PrimerUp.gif",
				       "PrimerDown.gif",
				       "Primer.gif");
				break;
			case 2:
				renderer.setImages(
				       columnNumber,
				       "BeaconUp.gif",
				       "BeaconDown.gif",
				       "Beacon.gif");
				// Column 2 also sets the stored tooltip text to the beacon one, whatever the mode.
				// updateImageToolTip later replaces it for modes 0, 1, 3, 4, 8 and 10.
				itsToolTipText = MenuBundle.getValue("BEACON_SEARCH_TOOLTIP");
				break;
			case 3:
				renderer.setImages(
				       columnNumber,
				       "BlastUp.gif",
				       "BlastDown.gif",
				       "Blast.gif");
			    break;
			case 4:
				renderer.setImages(
				       columnNumber,
				       "SnpUp.gif",
				       "SnpDown.gif",
				       "Snp.gif");
			    break;
			case 5:
				renderer.setImages(
				       columnNumber,
				       "TemplateUp.gif",
				       "TemplateDown.gif",
				       "Template.gif");
			    break;
		       // Column 0 and columns from 6 up get plain arrows and an empty name for the third
		       // icon.
		       default:
				renderer.setImages(
					columnNumber,
					"ArrowUp.gif",
					"ArrowDown.gif",
					"");
		}
	}
}

	/**
	 * Handles a mouse event over the header. It finds the column under the pointer, asks the
	 * renderer for that column's component and sets the tooltip on it. Any exception, for example
	 * a component that is not a JButton, is printed and the tooltip is left as it was.
	 */
	protected void setHeaderToolTips(MouseEvent me) {
		try {
			SortButtonRenderer renderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();

		    int columnIndex = itsTable.columnAtPoint(me.getPoint());
		    JButton b = (JButton) renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, columnIndex);

		    // Mode 8 uses its own layout: CpG island, MethyLight, MethyLight BLAST and template in
		    // columns 1 to 4. Every other mode shares one layout in which only column 2 depends on
		    // the mode.
		    if (itsAppMode != 8) {
			    switch (columnIndex) {
			    	case 0:
			    		b.setToolTipText(BDMenuBundle.getValue("ACC_NO_TOOLTIP"));
			    		break;
			    	case 1:
			    		b.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
			    		break;
			    	case 2:
			    		// In column 2, mode 1 shows the TaqMan text, mode 0 beacon, mode 3
			    		// AlphaScreen, mode 4 FRET, and any remaining mode the Scorpion text.
			    		if (itsAppMode == 1) {
			    			b.setToolTipText(MenuBundle.getValue("TAQMAN_SEARCH_TOOLTIP"));
			    		} else if (itsAppMode == 0) {
			    			b.setToolTipText(MenuBundle.getValue("BEACON_SEARCH_TOOLTIP"));
			    		} else if (itsAppMode == 3) {
			    			b.setToolTipText(BDMenuBundle.getValue("ALPHASCREEN_SEARCH_TOOLTIP"));
			    		} else if (itsAppMode == 4) {
			    			b.setToolTipText(MenuBundle.getValue("FRET_SEARCH_TOOLTIP"));
			    		} else if (itsAppMode == 8) {
			    			b.setToolTipText(MenuBundle.getValue("METHYLIGHT_SEARCH_TOOLTIP"));
			    		} else {
			    			b.setToolTipText(MenuBundle.getValue("SCORPION_SEARCH_TOOLTIP"));
			    		}
			    		break;
			    	case 3:
			    		b.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
			    		break;
			    	case 4:
			    		b.setToolTipText(BDMenuBundle.getValue("SNP_SEARCH_TOOLTIP"));
			    		break;
			    	case 5:
			    		b.setToolTipText(BDMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
			    		break;
			    	default:
			    		// Columns with no entry get a null tooltip, which clears any text left
			    		// from an earlier column.
			    		b.setToolTipText(null);
			    		break;
			    }
		    }
		    else {
		    	switch (columnIndex) {
			    	case 0:
			    		b.setToolTipText(BDMenuBundle.getValue("ACC_NO_TOOLTIP"));
			    		break;
			    	case 1:
			    		b.setToolTipText(MenuBundle.getValue("CPGISLAND_TOOLTIP"));
			    		break;
			    	case 2:
			    		b.setToolTipText(MenuBundle.getValue("METHYLIGHT_SEARCH_TOOLTIP"));
			    		break;
			    	case 3:
			    		b.setToolTipText(MenuBundle.getValue("METHYLIGHT_BLAST_SEARCH_TOOLTIP"));
			    		break;
			    	case 4:
			    		b.setToolTipText(BDMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
			    		break;
			    	default:
			    		b.setToolTipText(null);
			    		break;
		    	}
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	/**
	 * Let each of our tool tips work for the mode that we're in.
	 */
	public void updateImageToolTip() {
		// The renderer here comes from the panel's own itsTableModel field. A mode with no branch
		// below, such as 5, leaves the probe column icons and itsToolTipText as they were.
		SortButtonRenderer renderer =
				itsTableModel.getHeaderRenderer();

		/*
		 * Set the probe column image and tooltip for the current mode.
		 */
		if (itsAppMode == 0) {
			renderer.setImages(ColumnIndices.BEACON_COLUMN,
				"BeaconUp.gif",
				"BeaconDown.gif",
				"Beacon.gif");
			itsToolTipText = MenuBundle.getValue("BEACON_SEARCH_TOOLTIP");
		}
		else if (itsAppMode == 1) {
			renderer.setImages(ColumnIndices.TAQMAN_COLUMN,
				"TaqmanUp.gif",
				"TaqmanDown.gif",
				"Taqman.gif");
			itsToolTipText = MenuBundle.getValue("TAQMAN_SEARCH_TOOLTIP");
		}
		else if (itsAppMode == 3) {
			renderer.setImages(ColumnIndices.ALPHA_PROBE_COLUMN,
				"AlphaProbeUp.gif",
				"AlphaProbeDown.gif",
				"AlphaProbe.gif");
			itsToolTipText = BDMenuBundle.getValue("ALPHASCREEN_SEARCH_TOOLTIP");
		}
		else if (itsAppMode == 4) {
			renderer.setImages(ColumnIndices.FRET_COLUMN,
				"FretUp.gif",
				"FretDown.gif",
				"Fret.gif");
			itsToolTipText = BDMenuBundle.getValue("FRET_SEARCH_TOOLTIP");
		}
		else if (itsAppMode == 8) {
			renderer.setImages(ColumnIndices.METHYLIGHT_OR_BLAST_COLUMN,
				"MethyLightUp.gif",
				"MethyLightDown.gif",
				"MethyLight.gif");
			itsToolTipText = MenuBundle.getValue("METHYLIGHT_SEARCH_TOOLTIP");
		}
		else if (itsAppMode == 10) {
			renderer.setImages(ColumnIndices.SCORPION_COLUMN,
					"ScorpionUp.gif",
					"ScorpionDown.gif",
					"Scorpion.gif");
				itsToolTipText = MenuBundle.getValue("SCORPION_SEARCH_TOOLTIP");
		}


		/*
		 * Every mode other than mode 8 uses these four column images.
		 */
		if (itsAppMode != 8) {
			renderer.setImages(ColumnIndices.PRIMER_COLUMN,
				"PrimerUp.gif",
				"PrimerDown.gif",
				"Primer.gif");
			renderer.setImages(ColumnIndices.METHYLIGHT_OR_BLAST_COLUMN,
				"BlastUp.gif",
				"BlastDown.gif",
				"Blast.gif");
			renderer.setImages(ColumnIndices.TEMPLATE_COLUMN,
				"TemplateUp.gif",
				"TemplateDown.gif",
				"Template.gif");
			renderer.setImages(ColumnIndices.SNP_COLUMN,
				"SnpUp.gif",
				"SnpDown.gif",
				"Snp.gif");
		} else {
		/*
		 * The MethyLight Mode, or Mode 8, uses these four instead.
		 */
			renderer.setImages(ColumnIndices.CPG_COLUMN,
				"CpGUp.gif",
				"CpGDown.gif",
				"CpG.gif");
			renderer.setImages(ColumnIndices.METHYL_TAQMAN_COLUMN,
				"MTaqManUp.gif",
				"MTaqManDown.gif",
				"MethylTaqman.gif");
			renderer.setImages(ColumnIndices.MODE8_BLAST_COLUMN,
				"BlastUp.gif",
				"BlastDown.gif",
				"Blast.gif");
			renderer.setImages(ColumnIndices.MODE8_TEMPLATE_COLUMN,
				"TemplateUp.gif",
				"TemplateDown.gif",
				"Template.gif");
		}

		// Repaint our table
		itsTable.getTableHeader().repaint();
	}

	/**
	 * Set the text color of a cell from its search status.
	 * @param component the component to paint
	 * @param row row (data, not screen) index for the component
	 * @param col column (not screen) index for the component
	 */
	protected void setForegroundColor(Component component, int row, int col) {
		// Only columns 1 through TEMPLATE_COLUMN are colored by status; column 0 and any later
		// column stay black. The cell must hold a String, or the cast throws ClassCastException.
		if (col > 0 && col <= ColumnIndices.TEMPLATE_COLUMN) {
			String value = ((String) itsTableModel.getValueAt(row, col));

			// Strip any suffix after the status, such as "-LNA".
			if (value.indexOf("-") > 0) {
				value = value.substring(0, value.indexOf("-"));
			}

			// Arrays.binarySearch needs SearchStatus.statuses sorted ascending. A status that is
			// not found gives a negative index and falls to the blue default, as does any index
			// from 5 up.
			int index = Arrays.binarySearch(SearchStatus.statuses, value);
			switch (index) {
			    case 0:
			    {
					component.setForeground(Color.black);
					break;
			    }
			    case 1:
			    {
					// Indexes 1 and 2 share the green color. Index 3 is maroon and index 4 orange.
					component.setForeground(itsGreenColor);
					break;
			    }
			    case 2:
			    {
					component.setForeground(itsGreenColor);
					break;
			    }
			    case 3:
			    {
					component.setForeground(itsMaroonColor);
					break;
			    }
			    case 4:
			    {
					component.setForeground(itsOrangeColor);
					break;
			    }
			    default:
			    {
					component.setForeground(Color.blue);
					break;
			    }
			}
		}
		else {
			component.setForeground(Color.black);
		}
	}
}
