/*
 * Checks that a BeaconDesignerStringField limited to ACGT upper-cases typed text, drops other
 * characters and cuts the text at six characters. A value with a disallowed base must throw and
 * leave the text as it was.
 */
package com.braderen.toolkit300.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StringDocumentTest {

    @Test
    void typedTextKeepsAllowedCharsInCaseUpToTheMaximum() {
        BeaconDesignerStringField field = new BeaconDesignerStringField("ACGT", 0, 6, 1);
        field.setText("acxgtNacgt");
        // acxgtNacgt loses x and N, leaving ACGTACGT, which is cut to six characters.
        assertEquals("ACGTAC", field.getText());
        assertThrows(TKOutOfRangeException.class, () -> field.setValue("ACGU"));
        assertEquals("ACGTAC", field.getText());
    }
}
