package com.braderen.oligoproject.alphaprobe.gui;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;

/**
 * AlphaScreen probe result panel: the probe table with its popup (first item: copy probe, whose action the
 * main window sets). A ProbeTableModel learns the row selected here.
 */
public class AlphaProbePanel extends AssayPrimerPanel {

	/** The probe rows, with the selection of the panel that shows them. */
	public static class ProbeTableModel extends PDefaultTableModel {
		private ListSelectionModel itsSelection;

		public ProbeTableModel(Object[] pColumns) {
			super(new Vector(), new Vector(Arrays.asList(pColumns)));
		}

		/** Selected row, or -1. */
		public int getSelectedRow() {
			return itsSelection == null ? -1 : itsSelection.getMinSelectionIndex();
		}
	}

	public AlphaProbePanel(TableModel pModel) {
		super(pModel, 1);
		if (pModel instanceof ProbeTableModel)
			((ProbeTableModel) pModel).itsSelection = itsTable.getSelectionModel();
	}
}
