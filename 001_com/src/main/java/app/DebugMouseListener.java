/*
 * Passes every mouse click to the panel's printDebugData along with the panel's own table; the
 * panel adds it only when its DEBUG flag is set.
 */
package app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DebugMouseListener extends MouseAdapter {
    final SimpleTableDemo simpleTableDemo;

    DebugMouseListener(SimpleTableDemo simpleTableDemo) {
        super();
        this.simpleTableDemo = simpleTableDemo;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        simpleTableDemo.printDebugData(simpleTableDemo.itsTable);
    }
}
