package com.braderen.oligoproject.beacon.gui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;

/**
 * Result panel of the beacons of a sequence: the beacon table with its popup menu and, below it, the
 * structure drawing of the best beacon.
 */
public class BeaconPanel extends AssayPrimerPanel {

	private final JTextArea itsStructureArea = new JTextArea(4, 40);

	public BeaconPanel(TableModel pModel) {
		super(pModel, 1);
		itsStructureArea.setEditable(false);
		itsStructureArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		add(new JScrollPane(itsStructureArea), BorderLayout.SOUTH);
	}

	/** Shows the beacon's structure drawing ("" clears it). */
	public void setBeaconStructure(String pStructure) {
		itsStructureArea.setText(pStructure == null ? "" : pStructure);
		itsStructureArea.setCaretPosition(0);
	}
}
