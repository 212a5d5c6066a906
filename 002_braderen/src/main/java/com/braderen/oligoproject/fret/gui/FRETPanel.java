package com.braderen.oligoproject.fret.gui;

import javax.swing.table.TableModel;

import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;

/**
 * Result panel of the FRET probes of a sequence: the probe table with its popup menu and a status line.
 */
public class FRETPanel extends AssayPrimerPanel {

	public FRETPanel(TableModel pModel) {
		super(pModel, 1);
	}
}
