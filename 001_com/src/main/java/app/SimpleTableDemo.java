/*
 * Builds a panel holding a table of fixed sample rows next to a print button. It sets each
 * column's preferred width from font metrics. A static setup method puts the panel in a window,
 * and main schedules that setup on the Swing event thread.
 */
package app;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class SimpleTableDemo extends JPanel {
    private boolean DEBUG = false;
    public final JTable itsTable;

    public SimpleTableDemo() {
        // One row with any number of columns, so the table's scroll pane and the button share the
        // width equally.
        super(new GridLayout(1, 0));
        final String[] columnNames = {"Sequence", "Rating", "Tm", "GC %", "Hairping dG"};
        final Object[][] rowData = {
                {"ATGCTGCTCtgTGCTGCTC", "90", "68", "45", "5"},
                {"ATGCTGCTCTGCTGCTC", "90", "68", "45", "5"},
        };
        itsTable = new JTable(rowData, columnNames);

        JButton button = new JButton("Print Table");
        button.addActionListener(new PrintActionListener(this));

        final Font font = new Font("Courier New", Font.PLAIN, 12);
        // Widths are measured with this Courier New metrics object, not with the font the table
        // draws with, so they follow this font's character widths.
        FontMetrics fontMetrics = itsTable.getFontMetrics(font);

        // Each column's preferred width starts as its header text width; column 0 uses the first
        // row's sequence instead, so "Sequence" is replaced by the width of the 19-character first
        // sequence.
        for (int i = 0; i < columnNames.length; i++) {
            String columnName = columnNames[i];
            int width = fontMetrics.charsWidth(columnName.toCharArray(), 0, columnName.length());

            if (i == 0) {
                // Only row 0 is measured, so a longer sequence in a later row is not considered.
                String data = (String) rowData[0][0];
                width = fontMetrics.charsWidth(data.toCharArray(), 0, data.length());
            }

            itsTable.getColumnModel().getColumn(i).setPreferredWidth(width);
        }

        // The debug click listener is attached only when DEBUG is true at construction time.
        if (DEBUG) {
            itsTable.addMouseListener(new DebugMouseListener(this));
        }

        add(new JScrollPane(itsTable));
        add(button);
    }

    final void printDebugData(JTable itsTable) {
        itsTable.getRowCount();
        itsTable.getColumnCount();
        itsTable.getModel();
    }

    static void createAndShowGUI() {
        //Create and set up the window.
        JFrame frame = new JFrame("SimpleTableDemo");
        // Closing the window ends the whole JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        //Create and set up the content pane.
        SimpleTableDemo newContentPane = new SimpleTableDemo();
        newContentPane.setOpaque(true); //content panes must be opaque
        frame.setContentPane(newContentPane);

        //Display the window.
        frame.pack();
        // pack runs first so the window is sized from the preferred widths set in the constructor.
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        //Schedule a job for the event dispatching thread:
        //creating and showing this application's GUI.
        SwingUtilities.invokeLater(new DemoLauncher());
    }


}
