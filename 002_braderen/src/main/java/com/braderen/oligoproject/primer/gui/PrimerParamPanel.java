/*
 * Panel that edits the ten search-range values of a PrimerParameters object as text fields in a
 * three-column grid of label, first value and second value. load copies an object's values into
 * the fields and can be called again to replace them. store parses the fields back into a given
 * object and throws IllegalArgumentException on a bad entry.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.primer.data.PrimerParameters;

/**
 * The primer search ranges as editable fields: primer length, Tm, GC%, amplicon length, Tm mismatch and the
 * number of pairs kept.
 */
public class PrimerParamPanel extends JPanel {

	private final JTextField itsMinLength = new JTextField(5), itsMaxLength = new JTextField(5);
	private final JTextField itsIdealTm = new JTextField(5), itsTmTolerance = new JTextField(5);
	private final JTextField itsMinGC = new JTextField(5), itsMaxGC = new JTextField(5);
	private final JTextField itsMinProduct = new JTextField(5), itsMaxProduct = new JTextField(5);
	private final JTextField itsTmMismatch = new JTextField(5), itsCount = new JTextField(5);

	public PrimerParamPanel(PrimerParameters pParams) {
		// Three columns match the label plus two fields that each row call adds, so the rows must
		// stay in this order.
		super(new GridLayout(0, 3, 6, 4));
		setBorder(BorderFactory.createTitledBorder("Primer parameters"));
		row("Primer length (bases)", itsMinLength, itsMaxLength);
		row("Tm ideal / tolerance (\u00b0C)", itsIdealTm, itsTmTolerance);
		row("GC% min / max", itsMinGC, itsMaxGC);
		row("Amplicon length (bp)", itsMinProduct, itsMaxProduct);
		row("Max Tm mismatch / pairs kept", itsTmMismatch, itsCount);
		load(pParams);
	}

	private void row(String pLabel, JTextField pFirst, JTextField pSecond) {
		add(new JLabel(pLabel));
		add(pFirst);
		add(pSecond);
	}

	/**
	 * Every field is overwritten, which is how the dialogs switch to another parameter set or
	 * type.
	 */
	public void load(PrimerParameters pParams) {
		itsMinLength.setText("" + pParams.getMinLength());
		itsMaxLength.setText("" + pParams.getMaxLength());
		itsIdealTm.setText("" + pParams.getIdealTm());
		itsTmTolerance.setText("" + pParams.getTmTolerance());
		itsMinGC.setText("" + pParams.getMinGC());
		itsMaxGC.setText("" + pParams.getMaxGC());
		itsMinProduct.setText("" + pParams.getMinProductLength());
		itsMaxProduct.setText("" + pParams.getMaxProductLength());
		itsTmMismatch.setText("" + pParams.getMaxTmMismatch());
		itsCount.setText("" + pParams.getAlternateOligoCount());
	}

	/** Writes the fields into pParams; IllegalArgumentException names a bad entry. */
	public void store(PrimerParameters pParams) {
		// The setters run in order, so a bad entry throws only after the earlier values are
		// written. The dialogs shown here therefore store into a copy and keep it only when store
		// returns.
		pParams.setLengthRange(toInt(itsMinLength), toInt(itsMaxLength));
		pParams.setTm(toFloat(itsIdealTm), toFloat(itsTmTolerance));
		pParams.setGCRange(toFloat(itsMinGC), toFloat(itsMaxGC));
		pParams.setProductLengthRange(toInt(itsMinProduct), toInt(itsMaxProduct));
		pParams.setMaxTmMismatch(toFloat(itsTmMismatch));
		int count = toInt(itsCount);
		// For example "0" is rejected here, after all the other values have already been set.
		if (count < 1)
			throw new IllegalArgumentException("Pairs kept must be at least 1");
		pParams.setAlternateOligoCount(count);
	}

	static int toInt(JTextField pField) {
		try {
			// The text is trimmed, so " 18 " gives 18, while "18.5" or an empty field throws with
			// the typed text in the message.
			return Integer.parseInt(pField.getText().trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Not a whole number: " + pField.getText());
		}
	}

	static float toFloat(JTextField pField) {
		try {
			return Float.parseFloat(pField.getText().trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Not a number: " + pField.getText());
		}
	}
}
