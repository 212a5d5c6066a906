package com.braderen.bd.gui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

import com.braderen.oligoproject.general.database.AssayDataManager;

// Used to make table cells on the MuxoligosPanel become a pseudohyperlink
// so the user can view alignments
class MuxTableMouseListener extends MouseInputAdapter{

  //Local declarations
  final BDTopFrame topFrame;

  MuxTableMouseListener(BDTopFrame topFrame) {
    this.topFrame = topFrame;
  }
    

  /** Handles mouse clicks on the grid----if user clicks on the "view alignment" column of the
      blast table, the alignment for that row is shown.
  */
  public void mouseClicked(MouseEvent e) {
	  
	// This runs on every click, even one outside the alignment column, so selected info is
	// refreshed first.
	topFrame.updateSelectedSeqInfo();//make sure that the selected sequence info is current.
    
    JTable table= (JTable) e.getSource();
    
    Point p = e.getPoint();
    int col = table.columnAtPoint(p);
    int row = table.rowAtPoint(p);
    
    //set up the database id and hit id for the alignment view
    
    int database = 0;
    int id = 0;
    
    // Only column 4 of the blast table sets the ids. Any other click leaves database at 0, which
    // reaches the default case and does nothing.
    if ( table.equals( topFrame.itsMuxBlastPanel.getTable() ) && col == 4 ) { //we are in the "view alignment" column of the blast table
         // column 5 holds the database id, column 7 the hit id
         database = Integer.parseInt( table.getModel().getValueAt(row,5).toString() );
         // parseInt throws NumberFormatException if these cells do not hold integer text.
         id = Integer.parseInt( table.getModel().getValueAt(row,7).toString() );
    } 
    
    int hit_id = -1;
    switch ( database ) {
        case 101:
            topFrame.itsMuxBlastManager.viewAlignment( 101 , id);  
         break;
        case 102:
            topFrame.itsMuxBlastManager.viewAlignment( 102 , id);  
         break;
        // The hit is loaded before the local alignment is shown. Exceptions from viewing are
        // printed, not passed to the caller.
        case 103:
            hit_id = -1;
            AssayDataManager.getInstance().loadHit( id );
            try{
               topFrame.itsMuxBlastManager.viewLocalAlignment( 103 , id );
           }catch(Exception ee){ ee.printStackTrace(); }
         break;
        default:
         break;
    }
  }
    
  public void mouseMoved(MouseEvent e) {
    
    //change cursor to hand cursor if appropriate
    JTable table = (JTable) e.getSource();
    
    Point p = e.getPoint();
    int col = table.columnAtPoint(p);
    int row = table.rowAtPoint(p);
    
    // Only the column is checked, not which table, so keep this column in step with the one tested
    // in mouseClicked.
    if(col == 4) //over a viewable blast cell
      table.setCursor( new Cursor(Cursor.HAND_CURSOR) );
    else
      table.setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
  }

}
