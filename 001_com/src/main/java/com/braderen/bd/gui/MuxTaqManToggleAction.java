/*
 * Swing action that calls toggle(flag) on itsMuxTaqManManager, where flag is false when the
 * frame's itsSelectedSeqInfoFor is 100 and true for any other value.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxTaqManToggleAction extends AbstractAction {

   MuxTaqManToggleAction(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e) {
      if (frame.itsSelectedSeqInfoFor == 100) {
         frame.itsMuxTaqManManager.toggle(false);
      } else {
         frame.itsMuxTaqManManager.toggle(true);
      }
   }

   final BDTopFrame frame;

}
