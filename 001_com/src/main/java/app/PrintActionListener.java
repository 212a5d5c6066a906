/*
 * Sends the demo panel's table to ComponentPrinter each time the print button fires, which opens
 * the print dialog.
 */
package app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionListener implements ActionListener {
    final SimpleTableDemo simpleTableDemo;

    PrintActionListener(SimpleTableDemo simpleTableDemo) {
        this.simpleTableDemo = simpleTableDemo;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ComponentPrinter.printComponent(simpleTableDemo.itsTable);
    }
}
