package com.braderen.toolkit300.utility;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.undo.UndoManager;

/**
 * Text field that records its edits; Ctrl+Z undoes the last one.
 */
public class StringField extends JTextField {

    /** Subclasses attach it to the document they install. */
    protected UndoManager itsUndoableListener = new UndoManager();

    public StringField() {
        super();
        getDocument().addUndoableEditListener(itsUndoableListener);
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK), "undo");
        getActionMap().put("undo", new AbstractAction() {
            public void actionPerformed(ActionEvent pEvent) {
                if (itsUndoableListener.canUndo()) {
                    itsUndoableListener.undo();
                }
            }
        });
    }
}
