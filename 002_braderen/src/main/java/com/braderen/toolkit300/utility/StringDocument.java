package com.braderen.toolkit300.utility;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of a BeaconDesignerStringField: converts typed text to the field's case, drops
 * characters the field does not allow and stops at the field's maximum length.
 */
public class StringDocument extends PlainDocument {

    /** Field case: 1 upper case, 2 lower case, anything else as typed. */
    public static final int UPPER_CASE = 1;
    public static final int LOWER_CASE = 2;

    private final BeaconDesignerStringField itsField;
    private boolean isShowCaps;

    public StringDocument(BeaconDesignerStringField pField) {
        itsField = pField;
    }

    public void setShowCaps(boolean pShowCaps) {
        isShowCaps = pShowCaps;
    }

    /** True when the character, after case conversion, is allowed (no allowed set allows all). */
    public boolean isValidChar(char pChar) {
        String allowed = itsField.getAllowedChars();
        return allowed == null || allowed.length() == 0 || allowed.indexOf(convert(pChar)) >= 0;
    }

    public void insertString(int pOffset, String pText, AttributeSet pAttr) throws BadLocationException {
        if (pText == null) {
            return;
        }
        int room = itsField.getMaximumCharacters() - getLength();
        StringBuffer accepted = new StringBuffer();
        for (int i = 0; i < pText.length() && accepted.length() < room; i++) {
            char c = pText.charAt(i);
            if (isValidChar(c)) {
                accepted.append(convert(c));
            }
        }
        if (accepted.length() > 0) {
            super.insertString(pOffset, accepted.toString(), pAttr);
        }
    }

    private char convert(char pChar) {
        if (isShowCaps || itsField.getCase() == UPPER_CASE) {
            return Character.toUpperCase(pChar);
        }
        if (itsField.getCase() == LOWER_CASE) {
            return Character.toLowerCase(pChar);
        }
        return pChar;
    }
}
