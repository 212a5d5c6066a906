/*
 * Manages the beacon primer results view: it fills the result table, lets the user pick an
 * alternate primer pair, add primers by hand, run normal and junction primer searches, run a
 * multiplex cross-dimer check, view secondary structure and export. Most actions start from
 * frame.getSelectedSeqInfo() and read the first entry's sequence type from the beacon primer data.
 * Type 14 adds a T7 prefix and a purine tail to the antisense primer and an extra "Tm with tag"
 * column. The other supported type is 16. Status strings live in two places: the search status
 * table (PRIMER_STATUS_COL, BEACON_STATUS_COL) and AppConstants.itsSeqModule. Code that changes a
 * status writes both so that they agree. The reaction conditions held by the app are switched with
 * setReactionConditionsFor before a search reads them.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.ProgressTask;
import com.braderen.common.general.data.ResultTableColumn;
import com.braderen.common.general.data.SearchStatus;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.oligo.calc.ReactionCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructureInput;
import com.braderen.common.primer.data.BeaconPrimerParamFactory;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.database.AssayDataManager;
import com.braderen.oligoproject.general.output.ExportWriter;
import com.braderen.oligoproject.general.data.ExportParameters;
import com.braderen.oligoproject.general.data.ProbeValue;
import com.braderen.oligoproject.general.gui.ColumnIndices;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SelectionRanges;
import com.braderen.oligoproject.primer.gui.BeaconOptPrimerAlternateDlg;
import com.braderen.oligoproject.primer.gui.BeaconOptPrimerSearchDlg;
import com.braderen.oligoproject.primer.gui.JunctionBeaconPrimerSearchDlg;
import com.braderen.oligoproject.primer.gui.ManualPrimerDlg;
import com.braderen.bd.manager.PrimerResultManager;
import com.braderen.oligoproject.primer.manager.PrimerSearchTask;
import com.braderen.oligoproject.sybrgreen.primer.SybrPrimerImport;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Beacon-specific result manager. The superclass supplies frame, database, resultModel,
 * searchStatusTable, helpPage, searchMode, primerSearchType, secStructHelp and controller. The
 * constructor binds it to the beacon primer data with mode value 1 and adds ".htm" to the two help
 * page keys it sets.
 */
public class BeaconPrimerResultsPanel extends PrimerResultManager{
    /**
     * Purine sequence of the antisense primer of the pair last chosen for structure viewing.
     * viewSecStructure and viewStructureAt set it just before calling showSecStructDlg, which
     * hands it to SecStructureInput. It starts empty.
     */
    private String secStructure = "";
    public BeaconPrimerResultsPanel(TopFrame iFrame)
    {
        super(iFrame,AssayDataManager.getBeaconPrimerData(), 1);
        this.setMultiplexHelpPage(BDFileBundle.getValue("BEACON_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm");
        this.setSecStructHelpPage(BDFileBundle.getValue("BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm");
    }

    /**
     * Creates the result table data.
     * @param resultSet primer pairs read from the database
     * @return result table data
     */
    @Override
    protected Vector buildResultRows(ResultSet resultSet){
        // Each element is one row Vector of ProbeValue cells in display order, with the Integer
        // primer pair number as the last element.
        Vector resultTableRowsModel = new Vector();
        // Running display number shown in the first cell. It is post-incremented per row, so the
        // first row reads " 1.", the second " 2.", and so on.
        int primerNumber =1;
        ProbeValue relPOS = null;
        // All rows belong to the first selected sequence, so its type, read below, is the same for
        // every row.
        int seqID = ((SeqInfo)frame.getSelectedSeqInfo().get(0)).getSeqId();
        try
        {
            while(resultSet.next())
            {

                // Sense, antisense and pair ratings go into one cell as three values, and each
                // number is formatted by ClipboardUtil. The CHECKED flag is copied into every cell
                // of the row so that the whole row renders with the same checked state.
                ProbeValue senseRating = new ProbeValue();
                senseRating.setSenseValue(ClipboardUtil.formatNumber(resultSet.getDouble("SENSERATING")), true);
                senseRating.setAntisenseValue(ClipboardUtil.formatNumber(resultSet.getDouble("ANTIRATING")), false);
                senseRating.setPairValue(ClipboardUtil.formatNumber(resultSet.getDouble("PAIRRATING")));
                senseRating.setChecked(resultSet.getInt("CHECKED"));

                ProbeValue senseAndAntiSequence = new ProbeValue();
                senseAndAntiSequence.setSenseValue(resultSet.getString("SENSESEQBASE"), true);
                senseAndAntiSequence.setChecked(resultSet.getInt("CHECKED"));
                senseAndAntiSequence.setEmphasized(true);
                String purineSeq  = resultSet.getString("PURINESEQ");


                // For type 14 the antisense cell is built as HTML: the T7 prefix in green italics,
                // then the purine sequence in black italics, then the antisense bases in the
                // antisense colour. This matches the prefix + suffix + primer layout used in
                // runMultiplexSearch.
                if(AssayDataManager.getBeaconPrimerData().getSeqType(seqID)==14 )
                {
                    senseAndAntiSequence.setAntisenseValue("<HTML>" +
                            "<FONT Color = green ><I>"
                            + BeaconBundle.getValue("T7RNAPOLYMERASE") + "</I></FONT>" +
                            "<FONT Color = black ><I>"
                            + purineSeq + "</I></FONT>" +
                            "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >"
                            + resultSet.getString("ANTISEQBASE")+ "</FONT></HTML>", false);
                }else{
                    senseAndAntiSequence.setAntisenseValue(resultSet.getString("ANTISEQBASE"), false);
                }
                senseAndAntiSequence.setPairValue("  ");


                ProbeValue senseAndAntiPos = new ProbeValue();
                senseAndAntiPos.setSenseValue(Integer.toString(resultSet.getInt("SENSEPOS")), true);

                senseAndAntiPos.setAntisenseValue(Integer.toString(resultSet.getInt("ANTIPOS")), false);

                senseAndAntiPos.setPairValue("  ");
                senseAndAntiPos.setChecked(resultSet.getInt("CHECKED"));
                // Reset for every row so that a relative position from an earlier row is never
                // added to a row that lacks one.
                relPOS = null;
                // RELPOSSENSE may be absent from the result set or null. Any exception here is
                // swallowed and relPOS stays null, so the row is then built without the relative
                // position cell and every later cell moves one place left.
                try {
                    if(resultSet.getObject("RELPOSSENSE")!=null)
                    {
                            relPOS = new ProbeValue();
                        relPOS.setSenseValue(Integer.toString(resultSet.getInt("RELPOSSENSE")), true);
                        relPOS.setAntisenseValue(Integer.toString(resultSet.getInt("RELPOSANTISENSE")), false);
                        relPOS.setPairValue("  ");
                        relPOS.setChecked(resultSet.getInt("CHECKED"));

                    }
                }catch(Exception ex){
                    //IGNORE
                }



                ProbeValue senseAndAntiLength = new ProbeValue();
                senseAndAntiLength.setSenseValue(Integer.toString(resultSet.getInt("SENSELENGTH")), true);
                senseAndAntiLength.setAntisenseValue(Integer.toString(resultSet.getInt("ANTILENGTH")), false);
                senseAndAntiLength.setPairValue(Integer.toString(resultSet.getInt("PRODLENGTH")));
                senseAndAntiLength.setChecked(resultSet.getInt("CHECKED"));

                ProbeValue senseAndAntiTm = new ProbeValue();
                senseAndAntiTm.setSenseValue(ClipboardUtil.formatNumber(resultSet.getFloat("SENSETM")), true);
                senseAndAntiTm.setAntisenseValue(ClipboardUtil.formatNumber(resultSet.getFloat("ANTITM")), false);
                senseAndAntiTm.setPairValue(ClipboardUtil.formatNumber(resultSet.getFloat("PRODTM")));
                senseAndAntiTm.setChecked(resultSet.getInt("CHECKED"));

                // Tm with tag has only an antisense value. The sense side is a blank label. This
                // cell is added to the row only for type 14.
                ProbeValue senseAndAntiTmoptProbe = new ProbeValue();
                senseAndAntiTmoptProbe.setSenseLabel(" ");
                senseAndAntiTmoptProbe.setAntisenseValue(ClipboardUtil.formatNumber(resultSet.getFloat("ANTITMWITHTAG")), false);
                senseAndAntiTmoptProbe.setPairValue("");
                senseAndAntiTmoptProbe.setChecked(resultSet.getInt("CHECKED"));

                ProbeValue senseAndAntiGC = new ProbeValue();
                senseAndAntiGC.setSenseValue(ClipboardUtil.formatNumber(resultSet.getFloat("SENSEGCPER")), true);
                senseAndAntiGC.setAntisenseValue(ClipboardUtil.formatNumber(resultSet.getFloat("ANTISENSEGCPER")), false);
                senseAndAntiGC.setPairValue("  ");
                senseAndAntiGC.setChecked(resultSet.getInt("CHECKED"));

                ProbeValue hairpinDG = new ProbeValue();
                // The hairpin cell shows the lower (more negative) of the internal and 3'-end
                // energies. For example, -2.1 internal and -3.4 at the 3' end gives -3.4.
                hairpinDG.setSenseValue(ClipboardUtil.formatNumber(Math.min(resultSet.getFloat("SENSEHPDGINTR"), resultSet.getFloat("SENSEHPDG3END"))), true);
                hairpinDG.setAntisenseValue(ClipboardUtil.formatNumber(Math.min(resultSet.getFloat("ANTIHPDGINTR"), resultSet.getFloat("ANTIHPDG3END"))), false);
                hairpinDG.setPairValue(" ");
                hairpinDG.setChecked(resultSet.getInt("CHECKED"));

                //single dimer DG
                ProbeValue dimerDG = new ProbeValue();
                // The same min rule is applied to the self-dimer energies, for the sense and
                // antisense primers separately.
                dimerDG.setSenseValue(ClipboardUtil.formatNumber(Math.min(resultSet.getFloat("SENSEDIMERDGINTR"), resultSet.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
                dimerDG.setAntisenseValue(ClipboardUtil.formatNumber(Math.min(resultSet.getFloat("ANTIDIMERDGINTR"), resultSet.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
                dimerDG.setPairValue(" ");
                dimerDG.setChecked(resultSet.getInt("CHECKED"));


                ProbeValue crossDimerDg = new ProbeValue();
                crossDimerDg.setSenseLabel(" ");
                crossDimerDg.setAntisenseLabel(" ");
                // The cross-dimer energy belongs to the pair as a whole, so only the pair value is
                // set and both sides get blank labels.
                crossDimerDg.setPairValue(ClipboardUtil.formatNumber(Math.min(resultSet.getFloat("CROSSDIMERDGINTR"), resultSet.getFloat("CROSSDIMERDG3END"))));
                crossDimerDg.setChecked(resultSet.getInt("CHECKED"));

                ProbeValue primerNoTxt = new ProbeValue();
                primerNoTxt.setSenseLabel(" ");
                primerNoTxt.setAntisenseLabel(" "+primerNumber++ +".");
                primerNoTxt.setPairValue(" ");
                primerNoTxt.setChecked(resultSet.getInt("CHECKED"));
                primerNoTxt.setEmphasized(true);

                // This stays an Integer, not a ProbeValue. showAlternatePrimers and
                // viewStructureAt later read it back by column index to find the chosen pair.
                Integer primerPairNo = (Integer) resultSet.getObject("PRIMERPAIRNO");

                // Row order must match getPrimerHeaders. Without relPOS, a type 16 row has 11
                // elements, with the pair number at index 10. A type 14 row has 12, with the pair
                // number at index 11 because of the Tm with tag cell. The pair number always sits
                // one element past the last header column.
                Vector row = new Vector();
                row.add(primerNoTxt);
                row.add(senseRating);
                row.add(senseAndAntiSequence);
                row.add(senseAndAntiPos);
                if(relPOS !=null)
                {
                    row.add(relPOS);
                }//if
                row.add(senseAndAntiLength);
                row.add(senseAndAntiTm);
                if(AssayDataManager.getBeaconPrimerData().getSeqType(seqID)==14 )
                {
                    row.add(senseAndAntiTmoptProbe);
                }
                row.add(senseAndAntiGC);
                row.add(hairpinDG);
                row.add(dimerDG);
                row.add(crossDimerDg);
                row.add(primerPairNo);

                resultTableRowsModel.add(row);
            }//while
        }catch(SQLException sqle)
        {
            // On a database error the trace is printed and the rows gathered so far are returned,
            // so the caller may get a partial or empty table.
            sqle.printStackTrace();
        }//catch
        return resultTableRowsModel;
    }//buildResultRows()

    /**
     * Shows every stored pair of the first selected sequence in a dialog. If the user accepts one,
     * it becomes the selected pair and the probe data and status columns are updated. With an
     * empty selection only the cursor is changed and then restored.
     */
    public void showAlternatePrimers(){
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        List selectedSqs = frame.getSelectedSeqInfo();

        if(!selectedSqs.isEmpty())
        {
            frame.setSelectedResultTab(ColumnIndices.RESULT_TAB);
            SeqInfo seqInfo = (SeqInfo)selectedSqs.get(0);
            int seqID = seqInfo.getSeqId();
            // Number of the pair selected before the change. selectPrimerPair and case 3 need it
            // to tell the old pair from the new one.
            int primerNo = database.getSelectedPrimerNo(seqID);
            ResultSet resultSet = database.getAlternatePrimers(seqID);
            Vector  colVectorModel = getPrimerHeaders();
            Vector resultTableRowsModel = new Vector();
            // The table model is built with the header Vector from getPrimerHeaders and the row
            // Vector. The rows are added to that Vector on the next line.
            PDefaultTableModel alternatePrimerModel = new PDefaultTableModel(resultTableRowsModel, colVectorModel);
            resultTableRowsModel.addAll(buildResultRows(resultSet));
            frame.getSearchStatusTable();

            // The help pages depend on the sequence type. For any type other than 14 or 16 both
            // stay null.
            int seq_type = AssayDataManager.getBeaconPrimerData().getSeqType(((SeqInfo)selectedSqs.get(0)).getSeqId());
            String helpPage = null;
            String helpPageNasbaProbe = null;
            if(seq_type==16)
            {
                helpPage = BDFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INDEX");
                helpPageNasbaProbe = BDFileBundle.getValue("BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX");
            }
            if(seq_type==14)
            {
                helpPage = BDFileBundle.getValue("NASBA_BEACON_PRIMER_ALTERNATE_HELP_INDEX");
                helpPageNasbaProbe = BDFileBundle.getValue("NASBA_BEACON_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX");
            }
            BeaconOptPrimerAlternateDlg alternatePrimerDlg = new BeaconOptPrimerAlternateDlg(frame,
                    MSGBundle.getValue("ALLPRIMER_DLG_TITLE"), alternatePrimerModel, this, helpPage, helpPageNasbaProbe, true, 0, seqInfo);

            //get the table
            alternatePrimerDlg.getTable();
            // A return value of 0 means the user accepted a row. Any other value leaves the data
            // unchanged, although the result tab has already been selected.
            if(alternatePrimerDlg.showDialog()==0)
            {
                TableModel statusPanelModel = frame.getSearchStatusTable().getModel();
                Integer selectedPrimerPairNo =  new Integer(0);
                // The pair number is read from index 11 for type 14 and index 10 otherwise, which
                // matches the row layout built by buildResultRows without a relative position
                // cell.
                if(AssayDataManager.getBeaconPrimerData().getSeqType(seqID)==14)
                {
                    selectedPrimerPairNo = (Integer)alternatePrimerModel.getValueAt(alternatePrimerDlg.getSelectedRow(), 11);
                } else{
                    selectedPrimerPairNo = (Integer)alternatePrimerModel.getValueAt(alternatePrimerDlg.getSelectedRow(), 10);
                }//if

                int beaconSelectedPrimerNo = selectedPrimerPairNo.intValue();

                float ratingLvl = alternatePrimerDlg.getRatingLvl();

                // The new pair is recorded before the probe data is changed, so the probe steps
                // below already work against the new selection.
                AssayDataManager.getBeaconPrimerData().selectPrimerPair(seqID, primerNo, beaconSelectedPrimerNo);
                // getReplaceFor picks how probes follow the new pair. With 1, the sequence's
                // current probe list is stored again under the new pair number. With 2, the
                // multiplex status is reset and the beacon status goes to SearchStatus.VALUES[0].
                // With 3, the old pair's probe oligos are deselected, the new pair's are selected,
                // and the beacon status becomes the formatted multiplex rating. Any other value
                // touches no probe data.
                switch(alternatePrimerDlg.getReplaceFor())
                {
                    case 1:
                        List probes = AssayDataManager.getBeaconProbeData().getProbes(seqID);
                        AssayDataManager.getBeaconProbeData().storeProbes(seqID, beaconSelectedPrimerNo, probes);
                        break;
                    case 2:
                        AssayDataManager.getBeaconProbeData().resetMultiplexStatus(seqID);
                        // The status is written to the sequence module and to the status table
                        // cell so that the stored status and the visible status match.
                        AppConstants.itsSeqModule.updateStatus(seqID, "BEACONSEARCHSTATUS", SearchStatus.VALUES[0]);
                        statusPanelModel.setValueAt(SearchStatus.VALUES[0], seqInfo.getRowIndex(), ColumnIndices.BEACON_STATUS_COL);
                        break;
                    case 3:
                        List probeOligos = AssayDataManager.getBeaconProbeData().getProbeOligos(seqID, primerNo);
                        AssayDataManager.getBeaconProbeData().setProbeOligosSelected(seqID, probeOligos, false);

                        List beaconNewProbeOligos  = AssayDataManager.getBeaconProbeData().getProbeOligos(seqID, beaconSelectedPrimerNo);
                        AssayDataManager.getBeaconProbeData().setProbeOligosSelected(seqID, beaconNewProbeOligos, true);
                        // The multiplex result is read after the selection flags have been
                        // switched, so its rating reflects the new pair's probe oligos.
                        String mplxStatus  = ClipboardUtil.formatRating(AssayDataManager.getBeaconProbeData().getMultiplexResult(seqID).getRatingLevel());
                        AppConstants.itsSeqModule.updateStatus(seqID, "BEACONSEARCHSTATUS", mplxStatus);
                        statusPanelModel.setValueAt(mplxStatus, seqInfo.getRowIndex(), ColumnIndices.BEACON_STATUS_COL);

                        break;
                }//switch

                // The primer status is rewritten only if the formatted rating of the chosen row
                // differs from the text already shown in PRIMER_STATUS_COL.
                String primerRating = ClipboardUtil.formatRating(ratingLvl);
                if(! ((String)statusPanelModel.getValueAt(seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL)).equals(primerRating)){
                    AppConstants.itsSeqModule.updateStatus(seqID, "PRIMERSEARCHSTATUS", primerRating);
                    statusPanelModel.setValueAt(primerRating, seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);
                }//if
                // Redraws the per-sequence results so that the result table shows the newly
                // selected pair.
                frame.showResultsPerSeq();
            }//if
        }//if

        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }//replaceWithAlternate()


    @Override
    public void runMultiplexSearch() {

        // Checks the selected primer pairs of all selected sequences against each other and lists
        // every primer pair that forms a cross dimer with negative ΔG in a MultiplexResultDlg. It
        // stops with a message if the sequence types are mixed or a sequence has no usable
        // primers.
        searchStatusTable = frame.getSearchStatusTable();
        List selectedSqs = frame.getSelectedSeqInfo();
        int seq_type = AssayDataManager.getBeaconPrimerData().getSeqType(((SeqInfo)selectedSqs.get(0)).getSeqId());
        // helpPage is an inherited field. If the type is neither 16 nor 14, it keeps whatever
        // value it already had.
        if(seq_type==16)
        {
            helpPage = FileBundle.getValue("BEACON_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm";
        }
        if(seq_type==14)
        {
            helpPage = FileBundle.getValue("NASBA_BEACON_PRIMER_MULTIPLEX_HELP_INDEX") + ".htm";
        }
        MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg(frame, 1, helpPage,  MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));
        TableModel tableModel = frame.getSearchStatusTable().getModel();
        String primerOligoStatus = (String)tableModel.getValueAt(((SeqInfo)selectedSqs.get(0)).getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);

        // The type-mismatch check runs only when the first sequence has a usable primer status,
        // meaning neither VALUES[0] nor VALUES[3]. Otherwise the validation loop below rejects the
        // selection.
        if(!primerOligoStatus.equals(SearchStatus.VALUES[0]) && !primerOligoStatus.equals(SearchStatus.VALUES[3]))
        {

            for(int i =1; i<selectedSqs.size(); i++)
            {
                SeqInfo seqInfo = (SeqInfo)selectedSqs.get(i);
                int seq_type_mpx = AssayDataManager.getBeaconPrimerData().getSeqType(seqInfo.getSeqId());


                primerOligoStatus = (String)tableModel.getValueAt(seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);

                // A later sequence with status VALUES[0] or VALUES[3] ends this type scan early.
                // The validation loop below then reports it by name.
                if(primerOligoStatus.equals(SearchStatus.VALUES[0]) || primerOligoStatus.equals(SearchStatus.VALUES[3]))
                {
                    break;
                }
                // All sequences must share the first one's type, because primers are combined
                // differently for type 14. A mismatch shows an error and nothing is computed.
                if(seq_type!=seq_type_mpx)
                {
                    JOptionPane.showMessageDialog(frame,
                            MSGBundle.getValue("NO_PRIMER_MUX_NASBA"),
                            MSGBundle.getValue("NO_PRIMER_MUX_NASBA_TITLE"), JOptionPane.ERROR_MESSAGE);
                    return ;
                }//if

            }//for
        }

        // Sequence names, one per selected sequence, in selection order. Primer index p belongs to
        // the sequence at Tbodies[p/2].
        String[] Tbodies = new String[selectedSqs.size()];

        // Two primers per sequence. Index 2k holds the sense primer of sequence k and index 2k+1
        // its antisense primer.
        String[] primers = new String[2*selectedSqs.size()];
        //a nasba beacon primer is built from prefix, suffix and primer sequence
        String[] primerPrefix = new String[2*selectedSqs.size()];
        String[] primerSuffix = new String[2*selectedSqs.size()];


        int i = 0;
        int k = 0;
        int l = 0;
        PrimerPair[] primerPairs = new PrimerPair[selectedSqs.size()];
        boolean canMultiplex = true;
        StringBuffer invalidSqList = new StringBuffer();
        Iterator iter = selectedSqs.iterator();
        TableModel primerStatusModel = null;
        primerStatusModel = searchStatusTable.getModel();
        // Validation pass: each sequence needs a selected pair and a primer status other than
        // VALUES[0] and VALUES[3]. All failing names are collected so that one message can list
        // them.
        while(iter.hasNext())
        {
            SeqInfo seqInfo = (SeqInfo)iter.next();
            try {
                primerPairs[i] = database.getSelectedPrimerPair(seqInfo.getSeqId());
                String beaconOligoStatus = (String)primerStatusModel.getValueAt(seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);

                if(primerPairs[i]==null ||
                        beaconOligoStatus.equals(SearchStatus.VALUES[0])
                        || beaconOligoStatus.equals(SearchStatus.VALUES[3]))
                {
                    canMultiplex=false;
                    invalidSqList.append(seqInfo.getName() + ", ");
                }
                i++;
            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }//while

        if(canMultiplex==false) {

            // Removes the last comma of the collected ", "-separated name list and appends a
            // period.
            invalidSqList.deleteCharAt(invalidSqList.toString().lastIndexOf(","));
            invalidSqList.append(".");

            // The message key depends only on how many sequences are selected, not on how many
            // failed.
            if(selectedSqs.size()==1)
            {
                JOptionPane.showMessageDialog(frame,
                        MSGBundle.getValue("NO_PRIMER_MUX_SINGLE") + "\n" +invalidSqList,
                        AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            } else{
                JOptionPane.showMessageDialog(frame,
                        MSGBundle.getValue("NO_PRIMER_MUX_MULTIPLE") + "\n" +invalidSqList,
                        AppConstants.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            }
            return;
        }//if
        k=0;
        l=0;
        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        iter = selectedSqs.iterator();
        k=0;
        int seq_type_to_mplx = AssayDataManager.getBeaconPrimerData().getSeqType(((SeqInfo)selectedSqs.get(0)).getSeqId());
        // Fill pass. k counts sequences and l counts primers and moves twice per sequence. For
        // sequence 1 the sense primer goes to index 2 and the antisense primer to index 3.
        while(iter.hasNext())
        {
            SeqInfo seqInfo = (SeqInfo)iter.next();
            try {
                Tbodies[k] = seqInfo.getName();
                primers[l] = primerPairs[k].getSensePrimer().getSequence();
                primerPrefix[l] = "";
                primerSuffix[l] = "";
                // Type 14 antisense primers get the T7 prefix and the pair's purine sequence as
                // suffix. Sense primers and all type 16 primers get empty strings, so
                // concatenation leaves them unchanged.
                if(seq_type_to_mplx==14)
                {
                    l++;
                    primerPrefix[l] = BeaconBundle.getValue("T7RNAPOLYMERASE");
                    primerSuffix[l] = primerPairs[k].getAntisensePrimer().getPurineSequence();
                    primers[l] = primerPairs[k].getAntisensePrimer().getSequence();


                }else{

                    l++;
                    primerPrefix[l] = "";
                    primerSuffix[l] = "";
                    primers[l] = primerPairs[k].getAntisensePrimer().getSequence();
                }
                k++;
                l++;

            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }//while

        // Switches the app's reaction conditions to those of the multiplexed type. The next line
        // reads them, so this call must come first.
        setReactionConditionsFor(seq_type_to_mplx);
        ReactionConditions ICOND = frame.getApp().getReactionConditions();
        ReactionCalculator ioligo_mplx_score = new ReactionCalculator(ICOND);
        float pairsCrossDimerDf = 0;

        //Calculate dimer matrix
        int indx_1 =0;
        int indx_2 =0;
        // Compares every unordered primer pair once (indx_2 > indx_1), including the
        // sense/antisense pair of the same sequence. With 2 sequences there are 4 primers and 6
        // comparisons: (0,1), (0,2), (0,3), (1,2), (1,3), (2,3). On the final outer pass, where
        // indx_1 equals primers.length, the inner loop does not run, so no element past the end is
        // read.
        for(indx_1 =0; indx_1 <= primers.length; indx_1++)
        {
            for(indx_2 = indx_1+1; indx_2< primers.length ; indx_2++)
            {
                String primers_it_1 = primers[indx_1];
                String primers_it_2 = primers[indx_2];
                // For type 14 the energy is computed on the full prefix + suffix + primer string,
                // so the added tag parts can take part in the dimer.
                if(seq_type_to_mplx==14 )
                {
                    primers_it_1 = primerPrefix[indx_1]+primerSuffix[indx_1]+ primers[indx_1];
                    primers_it_2 = primerPrefix[indx_2]+primerSuffix[indx_2]+ primers[indx_2];
                }
                String[] a =
                    {
                        primers_it_1,
                        primers_it_2
                    };

                pairsCrossDimerDf = 0;

                try{
                    // The call compares strand 0 with strand 1 over the full length of each. If it
                    // throws, the value stays 0 and the pair is not reported.
                    pairsCrossDimerDf = ioligo_mplx_score.calcDimerDG(0, 1, a, 0, a[0].length(),
                        0,  a[1].length(), true);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
                boolean isAsenseIT = false;
                boolean isSenseJT = false;

                // Even indices are sense primers in the layout above. The flag is true when the
                // first primer of the pair is at an even index.
                if(indx_1 %2==0) isAsenseIT = true;
                if(indx_2 %2==0) isSenseJT = true;

                // Only pairs with a negative ΔG become rows in the dialog.
                if(pairsCrossDimerDf < 0)
                {

                if(seq_type_to_mplx ==14)
                {
                     // The type 14 row also carries each primer's prefix and suffix, so that the
                     // dialog can show the full strings.
                     multiplexResultDlg.addRow(Tbodies[indx_1/2], Tbodies[indx_2/2],
                    MenuBundle.getValue("MUX_PRIMER"),
                    MenuBundle.getValue("MUX_PRIMER"),
                    primers[indx_1],
                    primers[indx_2],isAsenseIT,
                    isSenseJT, pairsCrossDimerDf , ioligo_mplx_score.getDimerStructure(),
                    primerPrefix[indx_1], primerSuffix[indx_1],
                    primerPrefix[indx_2], primerSuffix[indx_2], true);

                } else
                {

                     multiplexResultDlg.addRow(Tbodies[indx_1/2], Tbodies[indx_2/2],
                    MenuBundle.getValue("MUX_PRIMER"),
                    MenuBundle.getValue("MUX_PRIMER"),
                    primers[indx_1],
                    primers[indx_2],isAsenseIT,
                    isSenseJT, pairsCrossDimerDf , ioligo_mplx_score.getDimerStructure());

                }


            }//if
        }//j
        }//i
        // The cursor is restored before the dialog is shown, and the status bar returns to READY
        // only after it closes.
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        multiplexResultDlg.showDlg();
        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

    }//runMultiplexSearch()

    /**
     * Performs a beacon primer search for the selected sequences
     */
    public void searchPrimers()
    {
        // Opens the beacon primer search dialog for the selected sequences and, if the user
        // confirms, runs a PrimerSearchTask behind a progress dialog. The result table is
        // refreshed whether or not a search ran.
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        frame.setSelectedResultTab(ColumnIndices.RESULT_TAB);

        List seqInfoList = frame.getSelectedSeqInfo();
        searchStatusTable = frame.getSearchStatusTable();
        int seqTypeValue = ClipboardUtil.getSeqType(seqInfoList);

        // Start and end positions of each sequence's primer range are read from PRIMER_RANGE_COL,
        // with 0 for the start field and 1 for the end field. They become the dialog's default
        // left range.
        int[] leftStartPos = SelectionRanges.getRangePositions(searchStatusTable.getModel(), seqInfoList, ColumnIndices.PRIMER_RANGE_COL, 0);
        int[] leftEndPos =   SelectionRanges.getRangePositions(searchStatusTable.getModel(), seqInfoList, ColumnIndices.PRIMER_RANGE_COL, 1);
        // Both range columns are checked before the dialog opens, for primers and for probes.
        SelectionRanges.checkRanges(searchStatusTable.getModel(), seqInfoList, ColumnIndices.PRIMER_RANGE_COL);
        SelectionRanges.checkRanges(searchStatusTable.getModel(), seqInfoList, ColumnIndices.PROBE_RANGE_COL);

        int[] rightStartPos = null;
        int[] rightEndPos = null;
        if(seqTypeValue == 1)
        {
            rightStartPos = leftStartPos;
            rightEndPos = leftEndPos;
        }//if

        List rangeEndPosSelectedColC = SelectionRanges.getRangeList(searchStatusTable.getModel(), seqInfoList, ColumnIndices.PRIMER_RANGE_COL);
        List rangeEndPosSelectedColA = SelectionRanges.getRangeList(searchStatusTable.getModel(), seqInfoList, ColumnIndices.PROBE_RANGE_COL);

        // Sequences with no primer pair picked yet, and sequences whose primer range cell is
        // blank, VALUES[0] or VALUES[3]. The dialog receives both lists.
        List unStartedSeqInfoList = getUnprimedSeqs();
        List unStartedSeqInfoListWithExcludedRegions =  filterSeqsByColumn(searchStatusTable.getModel(), seqInfoList, ColumnIndices.PRIMER_RANGE_COL);

        BeaconOptPrimerSearchDlg  psearchDlg = new BeaconOptPrimerSearchDlg(frame,
                                                    seqTypeValue,
                                                    unStartedSeqInfoList,
                                                    unStartedSeqInfoListWithExcludedRegions,
                                                    rangeEndPosSelectedColC,rangeEndPosSelectedColA,
                                                    leftStartPos, leftEndPos,
                                                    BDFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX") + ".htm",
                                                    BDFileBundle.getValue("PRIMER_ADV_HELP_INDEX"),
                                                    BDFileBundle.getValue("PRIMER_HELP_INDEX") + ".htm", primerSearchType);



        // The cursor is restored before the modal dialog is shown, so it does not stay busy while
        // the user fills in the dialog.
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        if(psearchDlg.showDlg()==0)
        {

            frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
            frame.getSeqInfoTabPane().setSelectedIndex(1);

            // The search type chosen in the dialog decides which reaction conditions are used.
            // They are set before being read on the next lines.
            int searchType = ((BeaconPrimerParams)psearchDlg.getParameters()).getPrimerSearchType();
            setReactionConditionsFor(searchType);
            ReactionConditions ICOND = frame.getApp().getReactionConditions();

            ProgressTask progressTask = new ProgressTask(BDMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));

            // The dialog's own range lists are passed on instead of the table-derived arrays
            // above, so edits the user made in the dialog take effect.
            PrimerSearchTask searchPrimer =
                                    new PrimerSearchTask(seqInfoList, progressTask, ICOND, searchStatusTable.getModel(), 5,
                                   (PrimerParameters)psearchDlg.getParameters(), psearchDlg.getRangeStartPosList(), psearchDlg.getRangeEndPosList());
            SearchProgressDialog searchProgressDlg = new SearchProgressDialog(frame, progressTask);

            // analyze() is called before showDlg() on the progress dialog. The dialog then follows
            // the same ProgressTask.
            searchPrimer.analyze();
            searchProgressDlg.showDlg();
        }//if

        //refresh for Result Table with recently inserted primers
        frame.showResultsPerSeq();
        frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue("READY"));
    }

    /**
     *  This method updates the result table model
     *  based on selection of a row in search status table
     */
    @Override
    public void refreshPrimerTable()
    {
        // Reloads the result table for the first selected sequence. Its rows are loaded only when
        // the primer status of the table's selected row is not VALUES[3].
        this.searchStatusTable = frame.getSearchStatusTable();
        SeqInfo seqInfo = (SeqInfo)frame.getSelectedSeqInfo().get(0);
        String currentStatus = "";
        Vector temp = new Vector();
        if(!((String)searchStatusTable.getModel().getValueAt(searchStatusTable.getSelectedRow(), ColumnIndices.PRIMER_STATUS_COL)).equals(SearchStatus.VALUES[3]))
        {
            // Any other status loads the stored primer rows. For VALUES[3] only the primer status
            // is reloaded, and temp stays an empty Vector, which empties the table.
            temp = database.getPrimerRows(seqInfo.getSeqId());
        }else{
            database.loadPrimerStatus(seqInfo.getSeqId());

        }//if

        Vector prevColNameVector = ((PDefaultTableModel)resultModel).getColVector();
        // The column set depends on the sequence type, because type 14 adds a Tm with tag column.
        // buildPrimerColumnNames ignores its argument and builds the list anew.
        Vector nextColNameVector = buildPrimerColumnNames(prevColNameVector);

        ((PDefaultTableModel)resultModel).setColumnIdentifiers(nextColNameVector);
        ((PDefaultTableModel)resultModel).setModel((Vector)temp);
        //init again the header renderer for the new header set
        controller.getPrimerPanel().initTableHeaderRenderer();



    }//refreshPrimerTable()

    /**
     * Lets the user type a sense and an antisense primer for the first selected sequence, then
     * runs the manual analysis on them with parameters for the chosen search type.
     */
    public void addManualPrimer()
    {
        frame.setSelectedResultTab(ColumnIndices.RESULT_TAB);

        searchStatusTable = frame.getSearchStatusTable();

        List selectedSqs = frame.getSelectedSeqInfo();
        SeqInfo seqInfo =  (SeqInfo)selectedSqs.get(0);
        // isTarget and primerExists tell the dialog whether the sequence is a target of type 6 (as
        // queried with -1) and whether it already has primers.
        boolean isTarget = AssayDataManager.getSequenceData().hasSeqType(seqInfo.getSeqId(), 6, -1);
        boolean primerExists = false;
        if(AssayDataManager.getSequenceData().getPrimers(seqInfo.getSeqId()).size() > 0)
        {
            primerExists = true;
        }

        SybrPrimerImport sybrGreenInput = new SybrPrimerImport(seqInfo.getSeqId(), isTarget);

        // The ranges are checked before the dialog opens, in the same way as in searchPrimers.
        SelectionRanges.checkRanges(searchStatusTable.getModel(), selectedSqs, ColumnIndices.PRIMER_RANGE_COL);
        SelectionRanges.checkRanges(searchStatusTable.getModel(), selectedSqs, ColumnIndices.PROBE_RANGE_COL);
        SelectionRanges.getRangeList(searchStatusTable.getModel(), selectedSqs, ColumnIndices.PRIMER_RANGE_COL);
        SelectionRanges.getRangeList(searchStatusTable.getModel(), selectedSqs, ColumnIndices.PROBE_RANGE_COL);

        ManualPrimerDlg manualPrimerDlg = new ManualPrimerDlg(frame,
                                                                seqInfo.getName(),
                                                                 BDFileBundle.getValue("PRIMER_ADD_HELP_INDEX") + ".htm", sybrGreenInput, primerExists, primerSearchType);


        // A return value of 0 means the user confirmed. In every case the result table is
        // refreshed afterwards.
        if(manualPrimerDlg.showDlg()==0)
        {
            frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
            frame.getSeqInfoTabPane().setSelectedIndex(1);

            // Index 0 holds the sense primer and index 1 the antisense primer. ManualPrimerParams
            // takes them in that order.
            String[] seq = new String[2];

            seq[0] = manualPrimerDlg.getSensePrimer();
            seq[1] = manualPrimerDlg.getAntiSensePrimer();

            //the search type selects the reaction conditions
            //and the default primer parameters (beacon or nasba)
            int searchType =  manualPrimerDlg.getPrimerSearchType();
            setReactionConditionsFor(searchType);
            ReactionConditions ICOND = frame.getApp().getReactionConditions();
            // Base parameters come from the saved factory: index 1 for type 14 and index 0
            // otherwise. The user's sequences are then layered on top through ManualPrimerParams.
            BeaconPrimerParams params = loadPrimerParams(searchType);
            ManualPrimerParams mParams = new ManualPrimerParams(params, seq);
            mParams.setPrimerSearchType(searchType);
            ProgressTask progressTask = new ProgressTask(BDMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));

            // Mode value 7 with analyzeManual analyses the given primers. searchPrimers uses value
            // 5 with analyze.
            PrimerSearchTask searchPrimer =
                                    new PrimerSearchTask(selectedSqs,
                                                            progressTask,
                                                            ICOND,
                                                            searchStatusTable.getModel(),
                                                            7,
                                                             mParams);
            searchPrimer.analyzeManual();
            SearchProgressDialog searchProgressDlg = new SearchProgressDialog(frame, progressTask);
            searchProgressDlg.showDlg();
        }//if

        //refresh for Result Table with recently inserted primers
        frame.showResultsPerSeq();
        frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue("READY"));

    }

    /**
     * Sets the inherited primerSearchType only for this call, so that the manual dialog starts
     * with the given type. The field is then set to 0, not to its previous value.
     */
    public void addManualPrimerOfType(int type) {

        this.primerSearchType = type;
        this.addManualPrimer();
        this.primerSearchType = 0;
    }


    /**
     * Reads a serialized BeaconPrimerParamFactory from DATA_FILES_FOLDER/PRIMER_PARAM under the
     * working directory. If the file is missing, unreadable or of another class, the exception is
     * dropped and a new default factory is used.
     */
    public BeaconPrimerParams loadPrimerParams(int primerExpID)
    {
        BeaconPrimerParamFactory  factory = null;
        FileInputStream fileIn = null;
        try {
             fileIn = new FileInputStream(System.getProperty("user.dir") +
                         System.getProperty("file.separator") +
                         FileBundle.getValue("DATA_FILES_FOLDER") +
                         System.getProperty("file.separator") +
                         FileBundle.getValue("PRIMER_PARAM"));
             ObjectInputStream in = new ObjectInputStream(fileIn);
            factory = (BeaconPrimerParamFactory)in.readObject();
            // Closing the ObjectInputStream also closes fileIn. The finally block closes fileIn
            // again and ignores any error from that second close.
            in.close();
        }
        catch(Exception ex){
            //prevent user to getting a fatal message
            //the following code will create a new instance
            //of BeaconPrimerParamFactory
        }
        finally {
            if(fileIn != null) {
                try { fileIn.close(); } catch(Exception ex) { }
            }
        }

        if(factory==null)factory = new BeaconPrimerParamFactory();
        // Factory entry 0 holds the default parameters and entry 1 is used only for type 14. Any
        // other value, 16 included, gets entry 0.
        BeaconPrimerParams params = (BeaconPrimerParams)factory.getPrimerParametere(0);
        if(primerExpID ==  14)
        {
            params = (BeaconPrimerParams)factory.getPrimerParametere(1);
        }
        return params;
    }

    /**
     * No cleanup is needed when this panel is disposed.
     */
    public void onDispose()
    {
    }

    /**
     * Asks for export settings and, on confirmation, runs the export on a BdExportThread while a
     * progress dialog tracks a counter from 0 to the number of selected sequences.
     */
    public void exportPrimers()
    {
        frame.setSelectedResultTab(ColumnIndices.RESULT_TAB);
        ExportDlg exportDlg = new ExportDlg(frame, 0);
        List selIDs = frame.getSelectedSeqInfo();

        if (exportDlg.showDlg() == 0)
        {
            ProgressCounter progressCounter  = new ProgressCounter(0, selIDs.size());
            ProgressDlg progressDlg = new ProgressDlg(frame, progressCounter,
                                                    MenuBundle.getValue("EXPORT_PRIMER_TITLE"), true);
            //Start from a thread ...
            BdExportThread exportThread = new BdExportThread(this, exportDlg, progressCounter, selIDs);
            // The thread is started before the progress dialog is shown. The export therefore runs
            // while the dialog waits on the same ProgressCounter.
            exportThread.start();
            progressDlg.showDlg();
        }//if
    }



    /**
     * Header columns for the result and alternate-primer tables. There are 10 columns, or 11 for
     * type 14. The order must match the cells added in buildResultRows, and the pair number lies
     * just past the last header.
     */
    @Override
    public Vector getPrimerHeaders()
    {
        Vector temp = new Vector();
        int seq_id = ((SeqInfo)frame.getSelectedSeqInfo().get(0)).getSeqId();

        // The number column and the bases column get no arrow icons. All other columns get
        // ArrowUp/ArrowDown icons.
        temp.add(new ResultTableColumn("  #  "));
        temp.add(new ResultTableColumn(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
        temp.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
        temp.add(new ResultTableColumn(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
        temp.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
        temp.add(new ResultTableColumn(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
        if(AssayDataManager.getBeaconPrimerData().getSeqType(seq_id)==14)
        {
            temp.add(new ResultTableColumn(MenuBundle.getValue("TM_WITH_TAG"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
        }
        temp.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", ""));
        temp.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));

        //single dimer dg
        temp.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));

        //cross dimer energ
        temp.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));

        return temp;
    }


    /**
     * Column titles for the main primer table: 13 columns, or 14 for type 14. Compared with
     * getPrimerHeaders they add run length, GC clamp and Ta opt, and they have no sort icons. The
     * first title reads "NASBA Primer" for type 14 and is empty otherwise.
     */
    public Vector buildPrimerColumnNames(Vector oldColumnVector)
    {
        int colIndex = 0;
        Vector temp = new Vector();
        int seq_id = ((SeqInfo)frame.getSelectedSeqInfo().get(0)).getSeqId();
        //which type
        if(AssayDataManager.getBeaconPrimerData().getSeqType(seq_id)==14)
        {
            temp.add(new ResultTableColumn("NASBA Primer"));
        }else{
            temp.add(new ResultTableColumn(""));
        }
        colIndex++;

        temp.add(new ResultTableColumn(MenuBundle.getValue("RATING")));
        temp.add(new ResultTableColumn(MenuBundle.getValue("BASES")));
        temp.add(new ResultTableColumn(MenuBundle.getValue("POSITION")));
        temp.add(new ResultTableColumn(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
        temp.add(new ResultTableColumn(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
        if(AssayDataManager.getBeaconPrimerData().getSeqType(seq_id)==14)
        {
            temp.add(new ResultTableColumn(MenuBundle.getValue("TM_WITH_TAG"), MenuBundle.getValue("C_DEGREE_LBL")));
        }
        temp.add(new ResultTableColumn(MenuBundle.getValue("GCPERCENTAGE"))) ;
        temp.add(new ResultTableColumn(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));

        //single dimer dg energ
        temp.add(new ResultTableColumn(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));

        temp.add(new ResultTableColumn(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
        temp.add(new ResultTableColumn(MenuBundle.getValue("GCCLAMP")));

        //TAopt
        temp.add(new ResultTableColumn(MenuBundle.getValue("TAOPT"), MenuBundle.getValue("C_DEGREE_LBL")));

        //cross dimer energ
        temp.add(new ResultTableColumn(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
        return temp;
    }//buildPrimerColumnNames(Vector oldColumnVector)




    /**
     *  Writes the primers of the given sequences to the export file.
     *
     */
    protected  void writeExportFile(ExportParameters exportParams,
                                    ProgressCounter progressCounter, List ids)
    {

        // One writer receives every group. finish() is called only after the last group has been
        // written.
        ExportWriter exportWriter = new ExportWriter(frame,exportParams.getFilePath(),
                     exportParams.getFormat(), progressCounter);

        List seqInfoColNamesToExport =  exportParams.getColumnNames(ExportDlg.SEQ_PARAM);
        List primerColNamesToExport   =  exportParams.getColumnNames(ExportDlg.PRIMER_PARAM);

        List searchedSeqInfoColNamesToExport = new ArrayList();
        searchedSeqInfoColNamesToExport.addAll(seqInfoColNamesToExport);
        searchedSeqInfoColNamesToExport.addAll(primerColNamesToExport);

        // Sequences with status VALUES[3] have no primer columns. Only the sequence columns and an
        // " Error " column are written for them.
        List invalidSeqInfoColNamesToExport = new ArrayList();
        invalidSeqInfoColNamesToExport.addAll(seqInfoColNamesToExport);
        invalidSeqInfoColNamesToExport.add(" Error ");

        // Sequences with status VALUES[0] get the sequence columns plus one column whose title
        // marks primers as not searched.
        List notSelectedSeqInfoColNamesToExport = new ArrayList();
        notSelectedSeqInfoColNamesToExport.addAll(seqInfoColNamesToExport);
        notSelectedSeqInfoColNamesToExport.add(" 'Primer "+  MSGBundle.getValue("NOT_SEARCHED") +"'");

        String status; //which can be:  NOT_SEARCHED,ERROR, PRIMED
        List beaconSedInfoIds = new ArrayList();//PRIMED

        List errorBeaconSeqInfoIds = new ArrayList(); //ERROR
        List notSelectedBeaconSeqInfoIds = new ArrayList(); //NOT_SEARCHED

        //Split the list into sublists:
        //1)searched
        //2)invalid
        //3)not searched
        Iterator beaconSeqsIterator = ids.iterator();
        // The groups are decided by the text in each sequence's PRIMER_STATUS_COL cell. Any value
        // other than VALUES[3] or VALUES[0] counts as searched.
        while(beaconSeqsIterator.hasNext())
        {
            SeqInfo seqInfo = (SeqInfo)beaconSeqsIterator.next();
            status = (String)frame.getSearchStatusTable().getModel().getValueAt(
                    seqInfo.getRowIndex(), ColumnIndices.PRIMER_STATUS_COL);

            if(status.equals(SearchStatus.VALUES[3]))
            {
                //ERROR SEQUENCE - NO PRIMERS
                errorBeaconSeqInfoIds.add(seqInfo.getSeqKey());
            } else if(status.equals(SearchStatus.VALUES[0])){
                notSelectedBeaconSeqInfoIds.add(seqInfo.getSeqKey());
            }else{
                beaconSedInfoIds.add(seqInfo.getSeqKey());
            }//if
        }//end while

        //1. searched beacon sequences, in blocks of 100
        if(beaconSedInfoIds.size() >0)
        {
            // Searched sequences are exported in blocks of 100 keys, and an interruption on the
            // progress counter is checked before each block. With 250 keys the blocks are 0–100,
            // 100–200 and 200–250.
            for (int from=0; from < beaconSedInfoIds.size() && !progressCounter.isIntrupted(); from = from + 100 )
            {
                int to = Math.min(from + 100, beaconSedInfoIds.size());
                List bufferList  = new ArrayList();
                // The block is copied into a new list, so getExportRows receives its own list, not
                // a view of beaconSedInfoIds.
                bufferList.addAll(beaconSedInfoIds.subList(from, to));
                exportWriter.writeRows(AssayDataManager.getBeaconPrimerData().getExportRows(searchedSeqInfoColNamesToExport, bufferList));
            }//for
        }//if

        //2. invalid beacon sequences
        if(errorBeaconSeqInfoIds.size() >0)
        {
            // The error and not-searched groups are written with writeStatusRows in single calls,
            // with no block splitting and no interruption check.
            exportWriter.writeStatusRows(AssayDataManager.getBeaconPrimerData().getErrorExportRows(invalidSeqInfoColNamesToExport, errorBeaconSeqInfoIds) );
        }//if

        //3. not selected beacon sequences
        if(notSelectedBeaconSeqInfoIds.size() >0)
        {
            exportWriter.writeStatusRows(AssayDataManager.getBeaconPrimerData().getNotSearchedExportRows(notSelectedSeqInfoColNamesToExport, notSelectedBeaconSeqInfoIds) );
        }//if

        exportWriter.finish();

    }//writeExportFile()
    /**
     * Puts the named default reaction conditions from the app's condition map into effect. Type 16
     * selects BEACON_RCOND. Every other value, 14 included, selects NASBA_RCOND.
     */
    public void setReactionConditionsFor(int searchType)
    {
        String conditionName;
        if(searchType !=  16)
        {
            conditionName = "NASBA_RCOND";
        }else{
            conditionName = "BEACON_RCOND";
        }//if
        //Use the default conditions of the search type
        ReactionConditions beaconReactionConditions = (ReactionConditions)frame.getApp().getRCondMap().get(conditionName);
        frame.getApp().setReactionConditions(beaconReactionConditions);
    }//setReactionConditionsFor(int)
    /**
     * Shows the secondary structure of the selected primer pair
     * of the first selected sequence.
     */
    public void viewSecStructure()
    {
        // Shows the structure of the pair currently selected for the first selected sequence. The
        // sense sequence is passed as the label and the antisense sequence as the product.
        frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
        frame.setSelectedResultTab(ColumnIndices.RESULT_TAB);
        SeqInfo seqInfo = (SeqInfo)frame.getSelectedSeqInfo().get(0);
        PrimerPair pair  = AssayDataManager.getBeaconPrimerData().getSelectedPrimerPair(seqInfo.getSeqId());
        // The selected pair is taken to exist.
        String sequence = pair.getAntisensePrimer().getSequence();
        // Must be set before showSecStructDlg, which reads this field when building
        // SecStructureInput.
        this.secStructure = pair.getAntisensePrimer().getPurineSequence();
        showSecStructDlg(seqInfo, pair.getSensePrimer().getSequence(), sequence, -1);
        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

    }//viewSelectedStructure()

    /**
     * Shows the structure of the pair in a given table row. The cell at column 2 is the sequence
     * ProbeValue, and its sense value becomes the label.
     */
    public void viewStructureAt(int row, TableModel model)
    {
        SeqInfo seqInfo = (SeqInfo)frame.getSelectedSeqInfo().get(0);
        ProbeValue labelValue = (ProbeValue)model.getValueAt(row, 2);

        Integer primerPairNo ;
        // The pair number is read at index 11 for type 14 and index 10 otherwise, using the same
        // layout rule as showAlternatePrimers.
        if(AssayDataManager.getBeaconPrimerData().getSeqType(seqInfo.getSeqId())==14)
        {
            primerPairNo = (Integer)model.getValueAt(row, 11);
        } else{
            primerPairNo = (Integer)model.getValueAt(row, 10);
        }//if

        PrimerPair pair  = AssayDataManager.getBeaconPrimerData().getPrimerPair(seqInfo.getSeqId(), primerPairNo.intValue());
        String sequence = pair.getAntisensePrimer().getSequence();
        this.secStructure = pair.getAntisensePrimer().getPurineSequence();
        showSecStructDlg(seqInfo, labelValue.getSenseValue(), sequence, -1);

    }//viewStructureAt()

    @Override
    protected void showSecStructDlg(SeqInfo seqInfo, String labelMsg,
                                    String product, int structType)
    {
        // Maps the app mode to the search mode under which reaction conditions are stored. Mode 5
        // gives 9 and mode 4 gives 8. Mode 1 gives 3 when the assay type is 11 and 11 otherwise.
        // Any other mode gives 1.
        if(frame.getApp().getAppMode() == 5)
        {
            searchMode = 9 ;
        }
        else if(frame.getApp().getAppMode() == 4)
        {
             searchMode = 8 ;
        }else if(frame.getApp().getAppMode() ==  1)
        {

            if(AssayDataManager.getAssayData().getAssayType(seqInfo.getSeqId()) !=  11)
            {
                searchMode = 11;
            }else{
                searchMode = 3 ;
            }
        }
        else{
            searchMode = 1 ;
        }
        // Conditions are loaded per sequence and search mode, not taken from the app's current
        // conditions.
        ReactionConditions cond = (ReactionConditions)AssayDataManager.getReactionConditionData().getReactionConditions( seqInfo.getSeqId(), searchMode);
        SecStructureInput secStructureInput  = null;

        // Only in app mode 0 with a type 14 sequence is the sequence type passed in place of the
        // app mode. Every other case passes the app mode.
        if(frame.getApp().getAppMode() == 0 )
        {
            int seq_type = AssayDataManager.getBeaconPrimerData().getSeqType( seqInfo.getSeqId());
            if(seq_type == 14)
            {
                secStructureInput  =
                        new SecStructureInput(cond,
                            seq_type,
                            seqInfo.getName(), labelMsg, product,
                            this.secStructure);
            }else{
                    secStructureInput  =
                        new SecStructureInput(cond,
                            frame.getApp().getAppMode(),
                            seqInfo.getName(), labelMsg, product, this.secStructure);
            }
        }else{
          secStructureInput  =
                new SecStructureInput(cond, frame.getApp().getAppMode(),
                    seqInfo.getName(), labelMsg, product, this.secStructure);
        }//if
        // Entry 0 stays 0 and entry 1 is set to 1, and the count that follows is 1. secStructHelp
        // is an inherited field.
        int[] primerPairs =  new int[2];
        primerPairs[1] = 1 ;
        ViewSecStructDlg secDlg = new ViewSecStructDlg(frame, secStructureInput,
                                primerPairs, 1, //primer count
                                secStructHelp, 
                                MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
        secDlg.showDlg();
    }//showSecStructDlg()

    /**
     * Returns the sequences that has not started to be primed
     * @return list of seqInfo object
     */
    private List getUnprimedSeqs(){
        // A sequence counts as unprimed when the primer data returns -1 as its pair number. An
        // exception is printed and the loop goes on to the next sequence.
        List outputList = new ArrayList();
        int primerPairNo = -1; //assuming no primer has been picked
        Iterator iter = ((List)frame.getSelectedSeqInfo()).iterator();
        SeqInfo seqInfo;


        while(iter.hasNext())
        {
            seqInfo = (SeqInfo) iter.next();
            try  {

                    primerPairNo   = AssayDataManager.getPrimerData().getPrimerPairNo(seqInfo.getSeqId());
            } catch (Exception ex)
            {
                    ex.printStackTrace();
            }

            if(primerPairNo==-1){
                outputList.add(seqInfo);
            }

        }//while
        return outputList;

    }//getUnprimedSeqs

    /**
     * Returns the sequences whose cell in column colI is blank, VALUES[0] or VALUES[3]. A sequence
     * with any other non-blank value is left out. A cell of "  " trims to empty, so that sequence
     * is kept.
     */
    public static  List filterSeqsByColumn(TableModel searchStatusTotalModel, List selectedSeqs, int colI) {
        List filteredOutList = new ArrayList();
        int j = 0;
        while(j < selectedSeqs.size())
        {
             SeqInfo seqInfo = (SeqInfo)selectedSeqs.get(j);
             String status = (String)searchStatusTotalModel.getValueAt(seqInfo.getRowIndex(), colI);
             if(status.trim().length() > 0 &&
                     !status.equals(SearchStatus.VALUES[0]) &&
                     !status.equals(SearchStatus.VALUES[3])
                     )
             {
                 //do nothing - skip
             }else{
                 filteredOutList.add(seqInfo);
             }
             j++;
        }//while

        return filteredOutList;
    }
    @Override
    public void runJunctionPrimerSearch()
    {
         // Junction search for the selected sequences. The exon–exon junction map is read from the
         // first selected sequence only.
         List selectedSeqs = frame.getSelectedSeqInfo();
         Map exonExonSeqMap = AssayDataManager.getSequenceData().getExonJunctionMap(((SeqInfo)selectedSeqs.get(0)).getSeqId());

         List unprimedSeqs = getUnprimedSeqsForJunction();
         // This reads the searchStatusTable field as last set by another method. Nothing here
         // reloads it from the frame.
         List unprimedSeqsWithExcludedRegions =  filterSeqsByColumn(searchStatusTable.getModel(), selectedSeqs, ColumnIndices.PRIMER_RANGE_COL);

         JunctionBeaconPrimerSearchDlg  psearchDlg = new JunctionBeaconPrimerSearchDlg(frame,
                                                     exonExonSeqMap,
                                                    unprimedSeqs,
                                                    unprimedSeqsWithExcludedRegions,
                                                    BDFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX") + ".htm",
                                                    BDFileBundle.getValue("PRIMER_ADV_HELP_INDEX"),
                                                    BDFileBundle.getValue("PRIMER_HELP_INDEX") + ".htm", BDFileBundle.getValue("BEACON_PRIMER_JUNCTION_SEARCH") + ".htm" );



         frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

         // Unlike searchPrimers, no setReactionConditionsFor call is made. The search uses
         // whatever conditions the app currently holds.
         if(psearchDlg.showDlg()==0)
         {

             frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue("STATUSBAR_PRIMER_SEARCH"));
             frame.getSeqInfoTabPane().setSelectedIndex(1);
             ReactionConditions ICOND = frame.getApp().getReactionConditions();
             ProgressTask progressTask = new ProgressTask(MenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));

             // The extra "JUNCTION_PRIMER_SEARCH" argument marks this run as a junction search.
             // The rest matches searchPrimers.
             PrimerSearchTask searchPrimer =
                                     new PrimerSearchTask(selectedSeqs, progressTask, ICOND, searchStatusTable.getModel(), 5,
                                    (PrimerParameters)psearchDlg.getParameters(), psearchDlg.getRangeStartPosList(), psearchDlg.getRangeEndPosList(), "JUNCTION_PRIMER_SEARCH");
             SearchProgressDialog searchProgressDlg = new SearchProgressDialog(frame, progressTask);

             searchPrimer.analyze();
             searchProgressDlg.showDlg();
         }//if

         //refresh for Result Table with recently inserted primers
         frame.showResultsPerSeq();
         frame.getStatusBar().setStatusBarLbl( MSGBundle.getValue("READY"));
    }

    /**
     * Same rule as getUnprimedSeqs: a selected sequence is returned when its pair number is -1.
     * The junction search calls this method.
     */
    private List getUnprimedSeqsForJunction(){
        List outputList = new ArrayList();
        int primerPairNo = -1; //assuming no primer has been picked
        Iterator iter = ((List)frame.getSelectedSeqInfo()).iterator();
        SeqInfo seqInfo;


        while(iter.hasNext())
        {
            seqInfo = (SeqInfo) iter.next();
            try  {

                    primerPairNo   = AssayDataManager.getPrimerData().getPrimerPairNo(seqInfo.getSeqId());
            } catch (Exception ex)
            {
                    ex.printStackTrace();
            }

            if(primerPairNo==-1){
                outputList.add(seqInfo);
            }

        }//while
        return outputList;

    }//getUnprimedSeqsForJunction
}
