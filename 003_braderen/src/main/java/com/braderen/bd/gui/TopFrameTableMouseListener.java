/*
 * Handles clicks and pointer movement over the top frame's result tables, telling them apart by
 * comparing the event source with each table the top frame holds. A click runs a sequence of
 * independent checks, each keyed on source table, column, cell text and often on whether the
 * application mode is 8, and hands off to the frame's blast, template-structure or scorpion
 * managers or to AssayDataManager lookups that turn the selected sequence into probe ids. Moving
 * the pointer repeats similar table and column tests only to choose between a hand and a default
 * cursor, so link cells and click actions have to be kept in step.
 */
package com.braderen.bd.gui;

import com.braderen.bd.manager.BlastSearchManager;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.gui.ColumnIndices;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

/**
 * TopFrameTableMouseListener is supporting class providing internal action listener, or behavior of Table, to
 * BDTopFrame.java
 */
class TopFrameTableMouseListener extends MouseInputAdapter
{
    /**
     * Top frame whose tables, panels, managers and app mode are read on every event; it is set
     * once in the constructor.
     */
    final BDTopFrame topFrame;


    TopFrameTableMouseListener(BDTopFrame topFrame)
    {
        this.topFrame=topFrame;
    } // end of constructor TopFrameTableMouseListener



    ////////////////////////////////////////////////////////////////////////////////////
    // MouseListener Area
    ////////////////////////////////////////////////////////////////////////////////////
    // MouseListener of Table
    public void mouseClicked(MouseEvent mouseevent)
    {
        // The source is cast to JTable, so this listener must only be added to tables. Because no
        // section below returns early, every later section still runs its own table-identity check
        // after an earlier one has acted.
        JTable table = (JTable) mouseevent.getSource();
        // Cursor Point
        Point point = mouseevent.getPoint();
        int column = table.columnAtPoint(point);
        int row = table.rowAtPoint(point);

        // Result
        if( table.equals( topFrame.itsBlastPanel.getTable() )  )
        {
            // Only column 3 of the blast results table acts as a link; the row's model column 4
            // holds the integer type code that selects the action, so for example a row whose
            // column 4 reads 104 goes to the beacon status lookup.
            if( column == 3 )
            {
                SeqInfo seqInfo;
                int id;
                int type = Integer.parseInt(table.getModel().getValueAt(row, 4).toString());
                switch( type )
                {
                    // Types 100, 101, 102 and 107 share one rule: in app mode 8 the row's model
                    // column 6 is parsed as an id and passed with the type to viewStrandDetails,
                    // which needs the blast manager to be a BlastSearchManager; in any other mode
                    // only viewSearchResults(type) is called.
                    case 100:
                        if ( topFrame.itsTopframe.getApp().getAppMode() == 8 )
                          {
                              id = Integer.parseInt(table.getModel().getValueAt(row, 6).toString());
                              ( (BlastSearchManager) topFrame.itsBlastManager).viewStrandDetails( 100, id );
                          }
                        else
                           topFrame.itsBlastManager.viewSearchResults(100);
                        break;
                    // Types 109 and 106 call viewSearchResults with their type in every mode; the
                    // selected sequence is still read first, so get(0) runs before that call.
                    case 109:
                        seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
                        topFrame.itsBlastManager.viewSearchResults(109);
                        break;
                    case 102:
                          if ( topFrame.itsTopframe.getApp().getAppMode() == 8 )
                          {
                              id = Integer.parseInt(table.getModel().getValueAt(row, 6).toString());
                              ( (BlastSearchManager) topFrame.itsBlastManager).viewStrandDetails( 102, id );
                          }
                        else
                            topFrame.itsBlastManager.viewSearchResults(102);
                        break;

                    case 101:
                        if ( topFrame.itsTopframe.getApp().getAppMode() == 8 )
                         {
                              id = Integer.parseInt(table.getModel().getValueAt(row, 6).toString());
                              ( (BlastSearchManager) topFrame.itsBlastManager).viewStrandDetails( 101, id );
                         }
                        else
                            topFrame.itsBlastManager.viewSearchResults(101);
                        break;

                    // The beacon probe status of the first selected sequence picks the view:
                    // status 0 or 1 loads one probe id for viewProbeResults, status 2 to 5 loads
                    // the id list for viewProbeListResults, and any other status does nothing. The
                    // two tests cover disjoint values, so at most one branch runs.
                    case 104:
                        seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
                        int beaconStatus = AssayDataManager.getBeaconInstance().getBeaconProbeStatus(seqInfo.getSeqId());
                        if ( beaconStatus == 0 || beaconStatus == 1 )
                        {
                            // Failures are printed and reported to the user in a message dialog.
                            // This branch catches any exception; the list branch below catches
                            // only SQLException.
                            try
                            {
                                id = AssayDataManager.getBeaconInstance()
                                        .getBeaconProbeId(seqInfo.getSeqId(), type, topFrame.itsApp.getAppMode());
                                topFrame.itsBlastManager.viewProbeResults(104, id);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                JOptionPane.showMessageDialog(table, "Could not load the beacon probe results.",
                                        "Beacon Probe", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                        if ( beaconStatus == 3 || beaconStatus == 5 || beaconStatus == 4 || beaconStatus == 2 )
                        {
                            // A SQLException while reading the id list is only printed, so the
                            // user sees neither a view nor a message.
                            try
                            {
                                List list = AssayDataManager.getBeaconInstance()
                                        .getBeaconProbeIds(seqInfo.getSeqId(), type, topFrame.itsApp.getAppMode());
                                topFrame.itsBlastManager.viewProbeListResults(104, list);
                            }
                            catch (SQLException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;

                    // Same status split as type 104, using the TaqMan lookups; here a failure in
                    // the single-id branch is only printed, with no dialog.
                    case 105:
                        seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
                        int taqManStatus = AssayDataManager.getTaqManInstance().getTaqManProbeStatus(seqInfo.getSeqId());
                        if ( taqManStatus == 0 || taqManStatus == 1 )
                        {
                            try
                            {
                                id = AssayDataManager.getTaqManInstance()
                                        .getTaqManProbeId(seqInfo.getSeqId(), type, topFrame.itsApp.getAppMode());
                                topFrame.itsBlastManager.viewProbeResults(105, id);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        if ( taqManStatus == 3 || taqManStatus == 5 || taqManStatus == 4 || taqManStatus == 2 )
                        {
                            try
                            {
                                List list = AssayDataManager.getTaqManInstance()
                                        .getTaqManProbeIds(seqInfo.getSeqId(), type, topFrame.itsApp.getAppMode());
                                topFrame.itsBlastManager.viewProbeListResults(105, list);
                            }
                            catch (SQLException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case 106:
                        seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
                        topFrame.itsBlastManager.viewSearchResults(106);
                        break;

                    case 107:
                        seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
                        if ( topFrame.itsTopframe.getApp().getAppMode() == 8 )
                        {
                            id = Integer.parseInt(table.getModel().getValueAt(row, 6).toString());
                            ( (BlastSearchManager) topFrame.itsBlastManager).viewStrandDetails( 107, id );
                        }
                        else
                            topFrame.itsBlastManager.viewSearchResults(107);
                        break;

                    default:
                        break;
                } // end of switch

            } // end of if 2

        }
        // criteria marks a click on a search link cell: outside mode 8 that is the search status
        // table's firstResultColumn; in mode 8 it is BPLUS_BLAST_COLUMN of that table or column 3
        // of the MethyLight results table.
        boolean criteria = false;
        if ( topFrame.itsTopframe.getApp().getAppMode() != 8 )
        {
            if (table.equals(topFrame.itsSearchStatusTbl) &&
                (column == ColumnIndices.firstResultColumn))
            {
                criteria = true;
            }
        }
        else
        {
            if (table.equals(topFrame.itsSearchStatusTbl) &&
                (column == ColumnIndices.BPLUS_BLAST_COLUMN))
                criteria = true;

            else
            if( ( table.equals( topFrame.itsMethyLightResultsPanel.getTable() ) ) && ( column == 3 ) )
                criteria = true;
            // Otherwise, don't care
        }

        if (criteria)
        {
            if (table.equals(topFrame.itsSearchStatusTbl))
            {
                // The cell must hold a String, and one with at most one character, such as an
                // empty cell, is not treated as a link; longer text opens type 100 results through
                // viewSingleHit in mode 8 and viewSearchResults otherwise.
                if (((String) topFrame.itsSearchStatusTbl.getValueAt(row,
                    column)).length() > 1)
                {

                    if ( topFrame.itsTopframe.getApp().getAppMode() == 8 )
                        ( (BlastSearchManager) topFrame.itsBlastManager).viewSingleHit( 100 );

                    else
                        topFrame.itsBlastManager.viewSearchResults(100);

                }
            }
            else
            if( table.equals( topFrame.itsMethyLightResultsPanel.getTable() ) )
            {
                if (((String) topFrame.itsMethyLightResultsPanel.getTable().getValueAt(row,
                    column)).length() > 1)
                {
                    // criteria is set for this table only in mode 8, so this test always holds
                    // here. The refSeqId is parsed from model column 3, the same column that was
                    // clicked.
                    if ( topFrame.itsTopframe.getApp().getAppMode() == 8 )
                    {
                       int refSeqId =  Integer.parseInt( topFrame.itsMethyLightResultsPanel.getTable().getModel().getValueAt(row, 3).toString()) ;
                       ( (BlastSearchManager) topFrame.itsBlastManager).openStrandReport( refSeqId );
                    }

                } // end of if
            } // end of else if
        } // end of If

        // Template structure
        if (topFrame.itsTopframe.getApp().getAppMode() == 8)
        {

            // The structure link column depends on the mode: BPLUS_STRUCTURE_COLUMN in mode 8,
            // thirdResultColumn otherwise. Both need more than one character in the cell.
            if ( ( table.equals( topFrame.itsSearchStatusTbl )  ) && ( column == ColumnIndices.BPLUS_STRUCTURE_COLUMN) )
            {
              // showStructureDetails receives no row or column, so the clicked cell only decides
              // whether it is called.
              if (((String) topFrame.itsSearchStatusTbl.getValueAt(row,
                        column)).length() > 1)
              {
                   topFrame.itsTemplateStructManager.showStructureDetails();
              }  // End Of If

            } // end of if
        } // end of if
        else
        {
           if ( ( table.equals( topFrame.itsSearchStatusTbl ) ) && ( column == ColumnIndices.thirdResultColumn ) )
           {
             if (((String) topFrame.itsSearchStatusTbl.getValueAt(row,
                        column)).length() > 1)
              {
                   topFrame.itsTemplateStructManager.showStructureDetails();
              }  // End Of If

           } // end of else

        } // end of else


        // Probe Summary Results

        // TaqMan probe results
        if ( ( table.equals( topFrame.itsTaqManPanel.getTable() ) ) && ( column == 10 ) &&
             ( (String) table.getValueAt( row, column ) ).equals( "<HTML><U>Complete</U></HTML>" ) )
        {
            // Reached only for column 10 of the TaqMan panel table when the cell holds the exact
            // underlined HTML Complete string. The probe id follows the row's column 0 text: Wild
            // takes the first id of the type 105 list, Mutant the second, and any other text falls
            // back to the single id from getTaqManProbeId. The list is fetched in every case.
            try
            { // try
                SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

                List list = AssayDataManager.getTaqManInstance().
                    getTaqManProbeIds(seqInfo.getSeqId(), 105, topFrame.itsApp. getAppMode());
                int taqManProbeId = 0;

                String columnValue = (String) table.getValueAt(row, 0);

                // Get the right PROBE_ID
                Object arrayList[] = list.toArray();

                // If the list is shorter than needed, for example one element with a Mutant row,
                // the array access throws and the catch below prints it, so no result view opens.
                if ( columnValue.equals( "Wild" ) )
                   taqManProbeId = ( (Integer) arrayList[0]).intValue();
                else
                if ( columnValue.equals( "Mutant" ) )
                   taqManProbeId = ( (Integer) arrayList[1]).intValue();

                else     // If no WILD  or MUTANT
                {
                      SeqInfo selectedSeqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
                      taqManProbeId = AssayDataManager.getTaqManInstance().getTaqManProbeId(selectedSeqInfo.getSeqId(), 105, topFrame.itsApp.getAppMode());
                }

                topFrame.itsBlastManager.viewProbeResults(105, taqManProbeId);


            }
            catch (Exception e)
            {
                // Any exception from the lookups, casts or array access is only printed; no dialog
                // is shown.
                e.printStackTrace();
            }

        } // end of if for TaqMan

        // Beacon probe results
        if ( ( table.equals(topFrame.itsBeaconPanel.getTable()) ) && ( column == 9 ) &&
             ( (String) table.getValueAt( row, column ) ).equals( "<HTML><U>Complete</U></HTML>" ) )
        {
            // Beacon counterpart of the TaqMan block: column 9 instead of 10, type 104, and the
            // same Wild, Mutant or fallback choice of probe id, with every exception only printed.
            SeqInfo seqInfo;
            try {
                seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().
                      get(0);

                int beaconProbeId = 0;

                List list = AssayDataManager.getBeaconInstance().getBeaconProbeIds(seqInfo.getSeqId(), 104, topFrame.itsApp.getAppMode());

                String columnValue = (String) table.getValueAt(row, 0);

                Object arrayList[] = list.toArray();
                if ( columnValue.equals( "Wild" ))
                    beaconProbeId = ((Integer) arrayList[0]).intValue();
                else
                if ( columnValue.equals( "Mutant" ))
                    beaconProbeId = ((Integer) arrayList[1]).intValue();
                else
                {
                     seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
                     beaconProbeId = AssayDataManager.getBeaconInstance().
                            getBeaconProbeId(seqInfo.getSeqId(), 104, topFrame.itsApp.getAppMode());
                }

                topFrame.itsBlastManager.viewProbeResults(104, beaconProbeId);


            } // end of try
            catch (Exception e) {
                e.printStackTrace();
            }

        } // end of if for Beacon

        // FRET Complete
        if ( ( table.equals( topFrame.itsFRETPanel.getTable() ) ) && ( column == 10 ) &&
             ( (String) table.getValueAt( row, column ) ).equals( "<HTML><U>Complete</U></HTML>" ) )
        {
            SeqInfo seqInfo;
            try {
                seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().
                      get(0);
                // probeMode maps the row's column 0 label to a number by comparing it with
                // FRETMenuBundle values: PROBE1 gives 1, PROBE2 2, WILD_SENSOR 3, MUTANT_SENSOR 4,
                // ANCHOR 5, and a label matching none stays 0. The tests are separate ifs, so if
                // two bundle values were equal the later one would win.
                int probeMode;

                String colValue = (String) table.getValueAt(row, 0);
                probeMode = 0;
                if ( colValue.equals( FRETMenuBundle.getValue( "PROBE1" ) ) )
                   probeMode = 1;
                if ( colValue.equals( FRETMenuBundle.getValue( "PROBE2" ) ) )
                     probeMode = 2;
                if ( colValue.equals( FRETMenuBundle.getValue( "WILD_SENSOR" ) ) )
                     probeMode = 3;
                if ( colValue.equals( FRETMenuBundle.getValue( "MUTANT_SENSOR" ) ) )
                     probeMode = 4;
                if ( colValue.equals( FRETMenuBundle.getValue( "ANCHOR" ) ) )
                     probeMode = 5;

            // Find the proper probeId (fret table primary key)
            List list = AssayDataManager.getFRETInstance().getFRETProbeIds(seqInfo.getSeqId(), 106, topFrame.itsApp.getAppMode(), probeMode);

            // Only the first id returned for type 106 and this probeMode is used; an empty list
            // makes get(0) throw, which the catch prints.
            int fretProbeId = ((Integer) list.get( 0 )).intValue();

                topFrame.itsBlastManager.viewProbeResults(106, fretProbeId);

            } // end of try
            catch (Exception e) {
                e.printStackTrace();
            }

        } // end of If  FRET


        // MethyLight probe Results
         if ( ( table.equals( topFrame.itsMethyLightPanel.getTable() ) ) &&
                      ( column == 11 ) ) {
            // Column 11 of the MethyLight panel table opens type 107 search results when it shows
            // the Complete link, in every app mode; unlike the probe panels, no probe id is looked
            // up.
            if ( ((String) table.getValueAt( row, column )).equals(
              "<HTML><U>Complete</U></HTML>") )
            {
                topFrame.itsBlastManager.viewSearchResults(107);
            } // End Of if
          } // End Of If


        // Scorpion
       if ( ( ( table.equals( topFrame.itsScorpionPanel.getTable() ) ) ) &&
            ( column == 10 ) )
         {
               // Scorpion Complete link in column 10 follows the same Wild, Mutant or single-id
               // choice as the TaqMan block, using the scorpion lookups with type 109.
               if ( ( (String) table.getValueAt( row, column) ).equals ( "<HTML><U>Complete</U></HTML>" ) )
               {
                   try
                   {
                         SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
                         List list = AssayDataManager.getScorpionInstance().getScorpionProbeIds( seqInfo.getSeqId(), 109, topFrame.itsApp.getAppMode() );
                         String columnValue = (String) table.getValueAt(row, 0);

                         // Get the right PROBE_ID
                         Object arrayList[] = list.toArray();
                         int scorpionProbeId = 0;
                         if ( columnValue.equals( "Wild" ))
                              scorpionProbeId = ( (Integer) arrayList[0]).intValue();
                         else
                              if ( columnValue.equals( "Mutant" ) )
                                   scorpionProbeId = ( (Integer) arrayList[1]).intValue();
                              else
                              {
                                   seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
                                   scorpionProbeId = AssayDataManager.getScorpionInstance().getScorpionProbeId(seqInfo.getSeqId(), 109, topFrame.itsApp.getAppMode());
                              } // end of else if 4

                        topFrame.itsBlastManager.viewProbeResults( 109 ,scorpionProbeId);

                   } // end of try
                   catch ( Exception e )
                   {
                       e.printStackTrace();
                   }

                } // End Of If

            } // END Of if 2


       // Runs on every click on the scorpion table, in addition to the Complete link handling
       // above. Whether the probe is deferred shifts which rows count: the view button is enabled
       // for selected rows 1 or 3 when not deferred and rows 1 or 4 when deferred, and disabled
       // for any other selection, including none (-1).
       if ( ( table.equals( topFrame.itsScorpionPanel.getTable() ) ) )
       {
            boolean isProbeDeferred = AssayDataManager.getScorpionInstance().isScorpionProbeDeferred( ( (SeqInfo) topFrame.getSelectedSeqInfo().get(0) ).getSeqId() );

            // The inner if and else pair with the row test, and the last else belongs to the outer
            // !isProbeDeferred test, as the indentation shows. These read the table's selected row
            // from its selection, not the click point.
            if ( !isProbeDeferred )
                if ( ( table.getSelectedRow() == 1 ) || ( table.getSelectedRow() == 3 ) )
                   topFrame.itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( true );
                else
                    topFrame.itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( false );
             else
               if ( ( table.getSelectedRow() == 1 ) || ( table.getSelectedRow() == 4 ) )
                  topFrame.itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( true );
               else
                    topFrame.itsScorpionAssayPnl.getViewScorpionBtn().setEnabled( false );

             // row1 and column1 equal row and column above, taken again from the same click point.
             int column1 = table.columnAtPoint(point);
             int row1 = table.rowAtPoint(point);

            if ( !isProbeDeferred )
            {
               // Column 11 on row 1 or 3 opens the secondary structure file whose version number
               // is read from model column 14 of the probe panel at that row; for example a click
               // at row 3, column 11 parses the value at (3, 14).
               if ( ( ( row1 == 1 ) && ( column1 == 11 ) )  || ( ( row1 == 3 ) && ( column1 == 11 ) ) )
               {
                    int versionNum = Integer.parseInt( topFrame.itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(row1, 14).toString() );
                    topFrame.itsScorpionManager.viewSecStructureFile( versionNum );
                }

            }
            else  // the probe is deferred
            {
                  // When deferred, rows 1 and 4 open the structure file from model column 14,
                  // while rows 2 and 5 open the alternate file with the version number read from
                  // model column 13.
                  if ( ( ( row1 == 1 ) && ( column1 == 11 ) )  || ( ( row1 == 4 ) && ( column1 == 11 ) ) )
                    {
                       int versionNum = Integer.parseInt( topFrame.itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(row1, 14).toString() );
                       topFrame.itsScorpionManager.viewSecStructureFile( versionNum );
                    }

                  if ( ( ( row1 == 2 ) && ( column1 == 11 ) ) || ( ( row1 == 5 ) && ( column1 == 11 ) ) )
                  {
                       int versionNum = Integer.parseInt( topFrame.itsScorpionAssayPnl.getProbePanel().getModel().getValueAt(row1, 13).toString() );
                       topFrame.itsScorpionManager.viewAlternateFile( versionNum  );
                  }

            }

       }

    }  // End of  mouseClicked()



    public void mouseMoved(MouseEvent mouseevent) {
      // Chooses the cursor only and starts no action; the source is again assumed to be a JTable.
      JTable table = (JTable) mouseevent.getSource();
      int column = table.columnAtPoint(mouseevent.getPoint());
      int row = table.rowAtPoint(mouseevent.getPoint());

      // Blast Result
      boolean criteria = false;
      // criteria first collects the link cells used outside mode 8: blast column 3, the search
      // status table's firstResultColumn and thirdResultColumn, Complete cells in the TaqMan,
      // beacon, FRET and scorpion panels, and the scorpion table's View All cell in column 11.
      if (table.equals(topFrame.itsBlastPanel.getTable()))
      {
          if (column == 3)
          {
              criteria = true;
          } // end of if
      } //  End of If

      // Search status links
      if (table.equals(topFrame.itsSearchStatusTbl) &&
          ( (column == ColumnIndices.firstResultColumn) || (column == ColumnIndices.thirdResultColumn)))
      {
          criteria = true;
      } // End Of If


      // Probe Summary Results Complete Links
      if ( ( ( table.equals( topFrame.itsTaqManPanel.getTable() ) ) && ( column == 10 ) ) ||
           ( ( table.equals( topFrame.itsBeaconPanel.getTable() ) ) && ( column == 9 ) ) ||
           ( ( table.equals( topFrame.itsFRETPanel.getTable() ) ) && ( column == 10 ) ) ||
           ( ( table.equals( topFrame.itsScorpionPanel.getTable() ) ) && ( column == 10 ) ) )
      {
          // The Complete test matches the exact HTML string, the same one mouseClicked compares,
          // so a change in the cell markup removes both the hand cursor and the click action.
          if ( ((String) table.getValueAt(row, column)).equals( "<HTML><U>Complete</U></HTML>" ) ) criteria = true;

      } // End Of If

      // MethyLight Complete link, only checked in app mode 8
      boolean methyLightComplete = table.equals( topFrame.itsMethyLightPanel.getTable() ) && ( column == 11 )
              && ((String) table.getValueAt(row, column)).equals( "<HTML><U>Complete</U></HTML>" );


         // Scorpion "View All" link
      if ( ( ( table.equals( topFrame.itsScorpionPanel.getTable() ) ) ) &&
           ( column == 11 ) )
        {
           if ( ((String) table.getValueAt( row, column )).equals( "<HTML><U>View All</U></HTML>" ))
           {
              criteria = true;
            } // End Of If

      } // End Of If



        // Outside mode 8 a hand cursor needs criteria and more than one character in the hovered
        // cell, the same length rule mouseClicked applies to search status links.
        if (topFrame.itsTopframe.getApp().getAppMode() != 8)

        {
            if (criteria == false)
            {
                table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            else
            if ( ( (String) table.getValueAt(row, column)).length() > 1)
                table.setCursor(new Cursor(Cursor.HAND_CURSOR));
            else
                table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        else
        {

            // In mode 8 the criteria found above is discarded and rebuilt from a different set:
            // BPLUS_BLAST_COLUMN or BPLUS_STRUCTURE_COLUMN of itsSearchStatusPanel's table, blast
            // column 3, the MethyLight Complete cell and column 3 of the MethyLight results table.
            // The probe panel links therefore show the default cursor in mode 8, although clicks
            // on them still act.
            criteria = false;  // initialize

            // Condition Define here
            if (table.equals(topFrame.itsSearchStatusPanel.getTable()))
            {
                if ( (column == ColumnIndices.BPLUS_BLAST_COLUMN) || (column == ColumnIndices.BPLUS_STRUCTURE_COLUMN) )
                    criteria = true;
            }
            else
            if( ( table.equals( topFrame.itsBlastPanel.getTable() ) ) && ( column == 3) )
                criteria = true;

            else
            if( ( table.equals( topFrame.itsMethyLightPanel.getTable() ) ) && ( methyLightComplete ) )
                criteria = true;

            else
            if( ( table.equals( topFrame.itsMethyLightResultsPanel.getTable() ) ) && ( column == 3) )
                criteria = true;

            // The else-if chain above stops at the first matching table, and this length test is
            // the same one-character rule used outside mode 8.
            if ( criteria == true )
            {
                if ( ( (String) table.getValueAt(row, column)).length() > 1)
                    table.setCursor(new Cursor(Cursor.HAND_CURSOR));
                else
                    table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            } // end of If
            else
                table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        }


    } // End Of mouseMoved

} // End of Class
