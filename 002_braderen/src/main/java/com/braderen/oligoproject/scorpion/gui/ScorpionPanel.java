package com.braderen.oligoproject.scorpion.gui;

import javax.swing.table.TableModel;

import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;

/**
 * Result panel of the scorpions of a sequence: the tail (beacon) and scorpion rows with their popup menu
 * and a status line.
 */
public class ScorpionPanel extends AssayPrimerPanel {

	public ScorpionPanel(TableModel pModel) {
		super(pModel, 3);
	}
}
