package com.braderen.oligoproject.methyltaqman.gui;

import javax.swing.table.TableModel;

import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;

/**
 * The MethyLight TaqMan probe result table (with its popup menu) of one strand.
 */
public class MethylTaqManPanel extends AssayPrimerPanel {

    public MethylTaqManPanel(TableModel pModel) {
        super(pModel, 1);
    }
}
