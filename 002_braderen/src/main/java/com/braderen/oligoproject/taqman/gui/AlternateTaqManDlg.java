package com.braderen.oligoproject.taqman.gui;

import java.awt.GridLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import com.braderen.bd.manager.TaqManManager;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.ClipboardUtil;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManProbe;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.MultiLineCellRenderer;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.taqman.search.TaqManSearchJob;

/**
 * Lists the stored TaqMan assays of the first selected sequence (probes above, the primers of the
 * chosen assay below); OK takes the chosen assay's probe and pair numbers and ratings.
 */
public class AlternateTaqManDlg extends PrimerDialog {

	protected final List itsTaqMans;
	private final DefaultTableModel itsModel;
	private final DefaultTableModel itsPrimerModel;
	private final JTable itsTable;
	private TaqMan itsChosen;

	/**
	 * pModel / pPrimerModel: the probe and primer tables with their columns, pModel with the caller's rows
	 * or empty (then the stored assays are listed); pField 11 adds a Type column.
	 */
	public AlternateTaqManDlg(TopFrame pOwner, String pTitle, DefaultTableModel pModel, DefaultTableModel pPrimerModel,
			TaqManManager pManager, String pHelp, String pInternalHelp, boolean pRowSelected, int pField, int pMode) {
		this(pOwner, pTitle, pModel, pPrimerModel, pField, -1);
	}

	/** pPairNo > 0 lists only the assays on that primer pair; 0 lists every assay, else each probe once. */
	protected AlternateTaqManDlg(TopFrame pOwner, String pTitle, DefaultTableModel pModel,
			DefaultTableModel pPrimerModel, int pField, int pPairNo) {
		super(pOwner, pTitle);
		itsModel = pModel;
		itsPrimerModel = pPrimerModel;
		List seqs = pOwner.getSelectedSeqInfo();
		itsTaqMans = new Vector();
		boolean isFilled = pModel.getRowCount() > 0;
		if (!seqs.isEmpty() && isFilled) {
			// rows built by the caller: the assay of each is the stored one of the TaqMan number that
			// follows its shown cells (at pField - 1)
			List all = TaqManSearchJob.getStoredTaqMans(((SeqInfo) seqs.get(0)).getSeqNo());
			for (int r = 0; r < pModel.getRowCount(); r++)
				for (int i = 0; i < all.size(); i++)
					if (((TaqMan) all.get(i)).getProbeNo() == ((Number) pModel.getValueAt(r, pField - 1)).intValue())
						itsTaqMans.add(all.get(i));
		} else if (!seqs.isEmpty()) {
			List all = TaqManSearchJob.getStoredTaqMans(((SeqInfo) seqs.get(0)).getSeqNo());
			List listed = new Vector();
			for (int i = 0; i < all.size(); i++) {
				TaqMan t = (TaqMan) all.get(i);
				// each stored probe once, with its first assay (the selected one first); with pPairNo 0
				// once for each of its primer pairs
				String probe = t.getProbe().getSequence() + "@" + t.getProbe().getPosition()
						+ (pPairNo == 0 ? "/" + t.getPrimerPair().getPairNo() : "");
				if ((pPairNo <= 0 || t.getPrimerPair().getPairNo() == pPairNo) && !listed.contains(probe)) {
					listed.add(probe);
					itsTaqMans.add(t);
				}
			}
		}
		for (int i = 0; !isFilled && i < itsTaqMans.size(); i++) {
			TaqMan t = (TaqMan) itsTaqMans.get(i);
			TaqManProbe p = t.getProbe();
			Vector row = new Vector();
			row.add("" + t.getProbeNo());
			if (pField == 11)
				row.add(p.isSense() ? "Sense" : "Antisense");
			row.add(ClipboardUtil.formatRating(t.getRating()));
			row.add(p.getLnaBases().length > 0 ? p.getMarkedSequence() : p.getSequence());
			row.add("" + p.getPosition());
			row.add("" + p.getLength());
			row.add(ClipboardUtil.format(p.getTm()));
			row.add(ClipboardUtil.format(p.getGCPercent()));
			row.add(ClipboardUtil.format(p.getHairpinDG()));
			row.add(ClipboardUtil.format(p.getDimerDG()));
			itsModel.addRow(row);
		}
		itsTable = new JTable(itsModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		MultiLineCellRenderer.install(itsTable);
		itsTable.getSelectionModel().addListSelectionListener(e -> showPrimers());
		if (itsTable.getRowCount() > 0)
			itsTable.setRowSelectionInterval(0, 0);
		JPanel content = new JPanel(new GridLayout(0, 1, 4, 4));
		content.add(scroll(itsTable, itsTaqMans.isEmpty() ? "No stored TaqMan assays" : "TaqMan probes", 640, 150));
		if (itsPrimerModel != null)
			content.add(scroll(new JTable(itsPrimerModel), "Primers", 640, 150));
		init(content);
	}

	private void showPrimers() {
		int row = itsTable.getSelectedRow();
		if (itsPrimerModel == null || row < 0)
			return;
		itsPrimerModel.setRowCount(0);
		addPrimers(itsPrimerModel, ((TaqMan) itsTaqMans.get(row)).getPrimerPair());
	}

	@Override
	protected boolean accept() {
		int row = itsTable.getSelectedRow();
		if (row < 0)
			throw new IllegalArgumentException("Choose an assay");
		itsChosen = (TaqMan) itsTaqMans.get(row);
		return true;
	}

	public int getNewTqNum() {
		return itsChosen.getProbeNo();
	}

	public int getNewPrimerNum() {
		return itsChosen.getPrimerPair().getPairNo();
	}

	/** Rating of the chosen assay. */
	public float getRatingLvl() {
		return itsChosen.getRating();
	}

	public float getPrimerRating() {
		return itsChosen.getPrimerPair().getRating();
	}
}
