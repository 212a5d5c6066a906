/*
 * Swing action that calls toggleType(11, flag) on itsMuxTaqManManager, where flag is false when
 * the frame's itsSelectedSeqInfoFor is 100 and true otherwise, so 0 gives true.
 */
package com.braderen.bd.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxTaqManToggle11Action extends AbstractAction {

   MuxTaqManToggle11Action(BDTopFrame frame, String name, Icon icon) {
      super(name, icon);
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e) {
      if (frame.itsSelectedSeqInfoFor == 100) {
         frame.itsMuxTaqManManager.toggleType(11,false);
      } else {
         frame.itsMuxTaqManManager.toggleType(11,true);
      }
   }

   final BDTopFrame frame;

}
