package com.braderen.oligoproject.primer.gui;

import javax.swing.table.TableModel;

/**
 * Primer result panel of one MethyLight strand (methylated or unmethylated).
 */
public class MethyLightAssayPrimerPanel extends AssayPrimerPanel {

	public MethyLightAssayPrimerPanel(TableModel pModel) {
		super(pModel);
	}
}
