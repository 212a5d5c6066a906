package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;

/**
 * TaqMan result panel: as AssayPanel, with a button for the alternate (applicable) assays instead of the
 * Scorpion view button.
 */
public class TaqManAssayPanel extends AssayPanel {

    public TaqManAssayPanel(AssayPrimerPanel pPrimerPanel, AssayPrimerPanel pProbePanel) {
        super(pPrimerPanel, pProbePanel);
    }

    protected void addButtons() {
        itsBtnPanel.add(itsAltPrimerBtn);
        itsBtnPanel.add(itsAltProbeBtn);
        itsBtnPanel.add(itsAltAssayBtn);
    }
}
