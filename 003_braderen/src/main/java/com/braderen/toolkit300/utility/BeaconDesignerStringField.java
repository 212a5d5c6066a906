/*
 * Text field that accepts only the characters its StringDocument allows. On focus loss it rejects
 * text shorter than a minimum length by restoring the last accepted value and showing an error.
 * The constructors all lead to one four-argument constructor that stores the limits and installs
 * the document, and the getters and setters change those limits afterwards. Focus validation is
 * switched by a static flag shared by every instance, and focusLost and focusGained coordinate
 * through it and a per-field busy flag.
 */
package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.Application;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JOptionPane;

public class BeaconDesignerStringField extends StringField implements FocusListener {
	private StringDocument itsStringDocument; 
	private String itsAllowedChars;
	private int itsMinimumCharacters;
	private int itsMaximumCharacters;
	private String itsPreviousValue = "";
	private String itsValue = "";
	private int itsCase;
	private String itsMessage = "";
	/**
	 * Static, so turning focus validation off on one field turns it off for all fields until some
	 * field gains focus or runs focusLost.
	 */
	public static  boolean VALIDATE_ON_FOCUSLOST = true;
	/**
	 * True only while validateText runs from focusLost, so a focus change caused by the error
	 * dialog does not start a second validation.
	 */
	private boolean itsStatus = false;
	
	public BeaconDesignerStringField() {
		// Defaults are an empty allowed-character string, 0 to 1000 characters and case 0.
		this("", 0, 1000, 0);
	}

	public BeaconDesignerStringField(String allowedChars) {
		this(allowedChars, 0, 1000, 0);
	}
	
	public BeaconDesignerStringField(char[] allowedChars) {
		this(new String(allowedChars), 0, 1000, 0);
	}


	public BeaconDesignerStringField(String allowedChars, int minimumCharacters, int maximumCharacters) {
		this(allowedChars, minimumCharacters, maximumCharacters, 0);
	}

	public BeaconDesignerStringField(char[] allowedChars, int minimumCharacters, int maximumCharacters) {
		this(new String(allowedChars), minimumCharacters, maximumCharacters, 0);
	}

	public BeaconDesignerStringField(char[] allowedChars, int minimumCharacters, int maximumCharacters, int aCase) {
		this(new String(allowedChars), minimumCharacters, maximumCharacters, aCase);
	}

	public BeaconDesignerStringField(String allowedChars, int minimumCharacters,	int maximumCharacters, int aCase) {
		itsAllowedChars = allowedChars;
		itsMinimumCharacters = minimumCharacters;
		itsMaximumCharacters = maximumCharacters;
		itsCase = aCase;
		itsStringDocument = new StringDocument(this);
		// The undo listener is attached after setDocument so it listens to the new StringDocument
		// and not to the one being replaced.
		setDocument(itsStringDocument);
		this.getDocument().addUndoableEditListener(itsUndoableListener);

	}



	/**
	 * Only the minimum length is checked here. With a minimum of 3, the text "ab" fails, is
	 * replaced by the previous accepted value and triggers a dialog, while "abc" becomes the new
	 * previous value.
	 */
	public boolean validateText() {

		if (getText().length() < itsMinimumCharacters) {
			// The default message is built once and kept, so a later setMinimumCharacters does not
			// change it unless setMessage is given an empty string.
			if (itsMessage.length() < 1)
				itsMessage = Application.RES_MSG.getString("LESS_CHRS_CONSTRAINT")
						+ " " + itsMinimumCharacters + " characters.";

			this.setText(itsPreviousValue);
			JOptionPane.showMessageDialog(this,
					itsMessage, Application.RES_MSG.getString("OUT_RANGE_TITLE"),
					JOptionPane.ERROR_MESSAGE);
			// Focus is pulled back so the user stays on the field to correct it.
			this.requestFocus();
			return false;
		} else {
			itsPreviousValue = this.getText();
			itsValue = this.getText();
		}
		return true;
	}


	public void validateOnFocusLost(boolean validate) {
		VALIDATE_ON_FOCUSLOST = validate;
		if (VALIDATE_ON_FOCUSLOST) {
			addFocusListener(this);
		} else {
			removeFocusListener(this);
		}
	}

	public void focusLost(FocusEvent event) {
		// When the flag is off, exactly one validation is skipped and the flag turns itself back
		// on.
		if (!VALIDATE_ON_FOCUSLOST) {
			VALIDATE_ON_FOCUSLOST = true;
		} else {
			if (!itsStatus) {
				itsStatus = true;
				itsStatus = validateText();
			}
			// Whatever validateText returned, itsStatus ends false so the next focus loss
			// validates again.
			if (itsStatus)
				itsStatus = false;
		}
	}

	public void focusGained(FocusEvent event) {
		itsStatus = false;
		VALIDATE_ON_FOCUSLOST = true;
	}

	public void setAllowedChars(String allowedChars) {
		itsAllowedChars = allowedChars;
	}

	public String getAllowedChars() {
		return itsAllowedChars;
	}

	public void setMinimumCharacters(int minimumCharaters) {
		itsMinimumCharacters = minimumCharaters;
	}

	public int getMinimumCharacters() {
		return itsMinimumCharacters;
	}

	public void setMaximumCharacters(int maximumCharaters) {
		itsMaximumCharacters = maximumCharaters;
	}

	public int getMaximumCharacters() {
		return itsMaximumCharacters;
	}

	public void setCase(int aCase) {
		itsCase = aCase;
	}

	public int getCase() {
		return itsCase;
	}

	public void setMessage(String message) {
		itsMessage = message;
	}

	public String getMessage() {
		return itsMessage;
	}

	/**
	 * Each character must pass the document's isValidChar. The whole value is then stored as both
	 * current and previous, so a later failed validation falls back to it. An empty string passes
	 * the loop and is accepted, and no length limit is checked here.
	 */
	public void setValue(String theValue) {
		boolean okFlag = true;
		for (int i = 0; i < theValue.length(); i++) {
			if (!itsStringDocument.isValidChar(theValue.charAt(i))) {
				okFlag = false;
				break;
			}
		}
		if (okFlag) {
			itsValue = theValue;
			itsPreviousValue = itsValue;
			this.setText(itsValue);

		} else {
			throw new TKOutOfRangeException("Invalid Value(Not in the allowed characters)");
		}
	}

	public void setShowCaps(boolean showCaps) {
		itsStringDocument.setShowCaps(showCaps);
	}

	/**
	 * Same effect as setMaximumCharacters.
	 */
	public void setMaxChars(int max) {
		itsMaximumCharacters = max;
	}
}
