package com.braderen.oligoproject.app;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The application's message log (shown by ViewLog): plain messages in black, errors in red.
 */
public class MessageDocument extends DefaultStyledDocument {

	private final SimpleAttributeSet itsNormalStyle = new SimpleAttributeSet();
	private final SimpleAttributeSet itsErrorStyle = new SimpleAttributeSet();

	public MessageDocument() {
		StyleConstants.setForeground(itsErrorStyle, Color.red);
	}

	public void insertNormalMsg(String pMsg) {
		append(pMsg, itsNormalStyle);
	}

	public void insertErrorMsg(String pMsg) {
		append(pMsg, itsErrorStyle);
	}

	/** Empties the log. */
	public void clear() {
		try {
			remove(0, getLength());
		} catch (BadLocationException ex) {
			ex.printStackTrace();
		}
	}

	/** insertNormalMsg under the name BDBlastManager calls. */
	public void if_(String pMsg) {
		insertNormalMsg(pMsg);
	}

	/** clear under the name BDBlastManager calls. */
	public void a() {
		clear();
	}

	private void append(String pMsg, SimpleAttributeSet pStyle) {
		try {
			insertString(getLength(), pMsg, pStyle);
		} catch (BadLocationException ex) {
			ex.printStackTrace();
		}
	}
}
