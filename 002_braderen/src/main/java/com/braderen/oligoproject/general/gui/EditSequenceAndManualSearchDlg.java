/*
 * Shows a sequence read-only above a table of its primers and two fields for a sense and an
 * antisense primer, prefilled from the first pair of the given list. On accept the typed pair is
 * rated on the sequence and replaces the primer list, and the rating's error text is kept. Callers
 * read the result through getPrimerPropertiesList and getErrorMessage after the dialog is
 * confirmed.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.search.PrimerSearchBatch;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Shows a sequence with its current primer pair and lets the user type another pair, which is rated on the
 * sequence when the dialog is confirmed.
 */
public class EditSequenceAndManualSearchDlg extends PrimerDialog {

    private final String itsSequence;
    private final JTextField itsSenseFld = new JTextField(30);
    private final JTextField itsAntisenseFld = new JTextField(30);
    /**
     * Starts as the caller's list; accept swaps in a new one-element list, so the caller's list
     * itself is never changed.
     */
    private List itsPrimerList;
    private String itsErrorMessage = "";

    public EditSequenceAndManualSearchDlg(Frame pOwner, int pMode, List pSeqViewMarkers, String pSequence,
            PDefaultTableModel pPrimerModel, List pPrimerList, String pHelpFile) {
        super(pOwner, "Manual Primer Search");
        // A null sequence becomes "", so the text area and the toUpperCase call in accept always
        // get a string.
        itsSequence = pSequence == null ? "" : pSequence;
        itsPrimerList = pPrimerList;
        // pPrimerList must not be null; an empty list leaves both fields blank, and only the first
        // pair is shown.
        PrimerPair pair = pPrimerList.isEmpty() ? null : (PrimerPair) pPrimerList.get(0);
        if (pair != null) {
            itsSenseFld.setText(pair.getSensePrimer().getSequence());
            itsAntisenseFld.setText(pair.getAntisensePrimer().getSequence());
        }
        JTextArea seqArea = new JTextArea(itsSequence, 8, 60);
        seqArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        seqArea.setLineWrap(true);
        seqArea.setEditable(false);
        JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
        fields.add(new JLabel("Sense primer"));
        fields.add(itsSenseFld);
        fields.add(new JLabel("Antisense primer"));
        fields.add(itsAntisenseFld);
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.add(new JScrollPane(seqArea), BorderLayout.NORTH);
        content.add(new JScrollPane(new JTable(pPrimerModel)), BorderLayout.CENTER);
        content.add(fields, BorderLayout.SOUTH);
        init(content);
    }

    protected boolean accept() {
        String sense = itsSenseFld.getText().trim();
        String antisense = itsAntisenseFld.getText().trim();
        // Only both fields blank is rejected; with one blank, "" is passed in that slot of the
        // primer array.
        if (sense.length() == 0 && antisense.length() == 0) {
            throw new IllegalArgumentException("Enter a sense or an antisense primer.");
        }
        // The array order is sense first, then antisense.
        ManualPrimerParams params = new ManualPrimerParams(new SYBRGreenPrimerParams(), new String[] {sense, antisense});
        PrimerSearchBatch rater = new PrimerSearchBatch(new ArrayList(), null, null, null, 6, params);
        // The rater always gets the sequence in upper case, whatever case it was stored in.
        PrimerPair pair = rater.evaluate(params, itsSequence.toUpperCase());
        // accept still returns true when the pair carries an error; the caller must check
        // getErrorMessage.
        itsErrorMessage = pair.getError();
        itsPrimerList = new ArrayList();
        itsPrimerList.add(pair);
        return true;
    }

    public List getPrimerPropertiesList() {
        return itsPrimerList;
    }

    public String getErrorMessage() {
        return itsErrorMessage;
    }
}
