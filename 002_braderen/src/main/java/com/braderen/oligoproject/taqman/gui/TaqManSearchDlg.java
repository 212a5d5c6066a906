/*
 * Shows TaqMan search settings and on OK turns them into a new TaqManSearchParameters plus the
 * list of sequences whose results are kept. A working factory holds one parameter object per probe
 * type. The type box and the set box choose which values the primer and probe panels show, and
 * readParams reads the panels back. The public constructors end with build; subclasses that add a
 * panel call init with content(extra) themselves.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ImportedPrimerSource;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * The TaqMan search dialog: probe type (standard or LNA), a saved user-defined parameter set, the
 * primer and probe parameters, importing the sequence's primers and keeping locked results.
 */
public class TaqManSearchDlg extends PrimerDialog {

	/** The probe parameters as editable fields. */
	public static class ProbeParamPanel extends JPanel {
		private final JTextField itsMinLength = new JTextField(5), itsMaxLength = new JTextField(5);
		private final JTextField itsMinAbove = new JTextField(5), itsMaxAbove = new JTextField(5);
		private final JTextField itsMinGC = new JTextField(5), itsMaxGC = new JTextField(5);
		private final JTextField itsCount = new JTextField(5);
		private final JCheckBox itsNo5G = new JCheckBox("No G at 5' end");
		private final JCheckBox itsMoreC = new JCheckBox("More C than G");

		public ProbeParamPanel(TaqManSearchParameters.TaqManParameters pParams) {
			// Three columns: each row call adds a label, a minimum field and a maximum field.
			super(new GridLayout(0, 3, 6, 4));
			setBorder(BorderFactory.createTitledBorder("Probe parameters"));
			row("Probe length (bases)", itsMinLength, itsMaxLength);
			row("Tm above primers min / max (\u00b0C)", itsMinAbove, itsMaxAbove);
			row("GC% min / max", itsMinGC, itsMaxGC);
			add(new JLabel("Assays kept"));
			add(itsCount);
			// An empty label fills the third cell, so the two check boxes start the next row.
			add(new JLabel());
			add(itsNo5G);
			add(itsMoreC);
			load(pParams);
		}

		private void row(String pLabel, JTextField pFirst, JTextField pSecond) {
			add(new JLabel(pLabel));
			add(pFirst);
			add(pSecond);
		}

		public void load(TaqManSearchParameters.TaqManParameters pParams) {
			itsMinLength.setText("" + pParams.getMinLength());
			itsMaxLength.setText("" + pParams.getMaxLength());
			itsMinAbove.setText("" + pParams.getMinTmAbovePrimers());
			itsMaxAbove.setText("" + pParams.getMaxTmAbovePrimers());
			itsMinGC.setText("" + pParams.getMinGC());
			itsMaxGC.setText("" + pParams.getMaxGC());
			itsCount.setText("" + pParams.getResultCount());
			itsNo5G.setSelected(pParams.isNo5PrimeG());
			itsMoreC.setSelected(pParams.isMoreCThanG());
		}

		/** Writes the fields into pParams; IllegalArgumentException names a bad entry. */
		public void store(TaqManSearchParameters.TaqManParameters pParams) {
			int min = toInt(itsMinLength), max = toInt(itsMaxLength);
			// Lengths below 8, or a maximum below the minimum, are refused before any value is
			// written; 18 to 30 passes and 6 to 30 does not.
			if (min < 8 || max < min)
				throw new IllegalArgumentException("Invalid probe length range: " + min + " - " + max);
			pParams.setLengthRange(min, max);
			// A bad number from here on throws after the length range is already written into
			// pParams.
			pParams.setTmAbovePrimers(toFloat(itsMinAbove), toFloat(itsMaxAbove));
			pParams.setGCRange(toFloat(itsMinGC), toFloat(itsMaxGC));
			// Counts below 1, such as 0 or -3, are stored as 1.
			pParams.setResultCount(Math.max(1, toInt(itsCount)));
			pParams.setNo5PrimeG(itsNo5G.isSelected());
			pParams.setMoreCThanG(itsMoreC.isSelected());
		}

		/**
		 * Turns a parse failure into an IllegalArgumentException quoting the raw field text, the
		 * exception the dialogs raise for bad entries.
		 */
		private static int toInt(JTextField pField) {
			try {
				return Integer.parseInt(pField.getText().trim());
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Not a whole number: " + pField.getText());
			}
		}

		private static float toFloat(JTextField pField) {
			try {
				return Float.parseFloat(pField.getText().trim());
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Not a number: " + pField.getText());
			}
		}
	}

	private static final String DEFAULT_SET = "Default";

	protected final JComboBox itsTypeBox = new JComboBox(new String[] {"Standard TaqMan", "LNA TaqMan"});
	protected final JComboBox itsSetBox = new JComboBox();
	protected final JCheckBox itsImportChk = new JCheckBox("Use the sequence's primers");
	protected final JCheckBox itsKeepChk = new JCheckBox("Keep results of sequences with a selected probe");
	protected TaqManParamsFactory itsFactory;
	protected final PrimerParamPanel itsPrimerPanel;
	protected final ProbeParamPanel itsProbePanel;
	private final List itsKeepList;
	private TaqManSearchParameters itsParams;
	private List itsLockedList = new ArrayList();

	public TaqManSearchDlg(Frame pOwner, int pSelectionType, ImportedPrimerSource pImported, List pNotSearched,
			List pUnlocked, List pSeqsWithProbes, List pSeqsWithPrimers, List pSelectedSeqs, int[] pProbeSelected,
			int[] pPrimerSelected, String pHelp, String pAdvHelp, int pSearchMode, TaqManParamsFactory pFactory,
			boolean[] pSavedFlags, boolean pHasSaved, TaqManParamsFactory pDefaults) {
		// The sequences with probes become the keep list, and import is offered only when
		// pImported exists and is available.
		this(pOwner, "TaqMan Search", pFactory, pSearchMode, pImported != null && pImported.isAvailable(),
				pSeqsWithProbes);
		build();
	}

	/** pSeqParams: TaqManSearchParameters stored per sequence (Integer seqNo); the first selected one is shown. */
	public TaqManSearchDlg(Frame pOwner, int pSelectionType, ImportedPrimerSource pImported, List pSeqsWithProbes,
			List pSeqsWithPrimers, List pLockedPrimers, List pLockedProbes, Map pSeqParams, Map pSeqConditions,
			List pSelectedSeqs, int[] pProbeSelected, int[] pPrimerSelected, String pHelp, String pAdvHelp,
			TaqManParamsFactory pFactory) {
		// Here the locked probes form the keep list, and search mode 0 keeps the factory's own
		// current type.
		this(pOwner, "TaqMan Search", pFactory, 0, pImported != null && pImported.isAvailable(), pLockedProbes);
		Object stored = pSelectedSeqs.isEmpty() ? null
				: pSeqParams.get(Integer.valueOf(((SeqInfo) pSelectedSeqs.get(0)).getSeqNo()));
		// When the first selected sequence has stored probe parameters, they go into the factory
		// under the index of their type, along with its primer parameters when present, and that
		// type is selected.
		if (stored instanceof TaqManSearchParameters && ((TaqManSearchParameters) stored).getTaqManParameters() != null) {
			TaqManSearchParameters p = (TaqManSearchParameters) stored;
			int index = TaqManParamsFactory.indexOf(p.getTaqManParameters().getTaqManParamType());
			itsFactory.getProbeParametere(index).setTaqManParameters(p.getTaqManParameters());
			if (p.getTaqManPrimerParameters() != null)
				itsFactory.getProbeParametere(index).setTaqManPrimerParameters(p.getTaqManPrimerParameters());
			itsTypeBox.setSelectedIndex(index);
			// showSet is called directly, so the panels show the stored values even when the type
			// index does not change.
			showSet();
		}
		build();
	}

	protected TaqManSearchDlg(Frame pOwner, String pTitle, TaqManParamsFactory pFactory, int pSearchMode,
			boolean pCanImport, List pKeepList) {
		super(pOwner, pTitle);
		itsFactory = new TaqManParamsFactory(pFactory == null ? new TaqManParamsFactory() : pFactory);
		// Only 11 and 12 change the factory's mode; any other code, such as 0, keeps the mode of
		// the given factory.
		if (pSearchMode == 11 || pSearchMode == 12)
			itsFactory.setCurrentModeType(TaqManParamsFactory.indexOf(pSearchMode));
		// A null keep list counts as empty, and an empty keep list disables the keep box.
		itsKeepList = pKeepList == null ? new ArrayList() : pKeepList;
		TaqManSearchParameters current = itsFactory.getProbeParametere(itsFactory.getCurrentModeType());
		itsPrimerPanel = new PrimerParamPanel(current.getTaqManPrimerParameters());
		itsProbePanel = new ProbeParamPanel(current.getTaqManParameters());
		itsTypeBox.setSelectedIndex(itsFactory.getCurrentModeType());
		itsTypeBox.addActionListener(e -> showSet());
		itsSetBox.addItem(DEFAULT_SET);
		// The set box lists Default first, then the names of the single (non-multiplex) user sets.
		for (Iterator it = TaqManParamsFactory.loadUserSets(false).keySet().iterator(); it.hasNext();)
			itsSetBox.addItem(it.next());
		// The listener is added after the items, so that filling the box does not run chooseSet
		// during construction.
		itsSetBox.addActionListener(e -> chooseSet());
		itsImportChk.setEnabled(pCanImport);
		itsKeepChk.setEnabled(!itsKeepList.isEmpty());
	}

	/** Loads the chosen user-defined set (or the starting values for Default). */
	private void chooseSet() {
		Object name = itsSetBox.getSelectedItem();
		Object set = TaqManParamsFactory.loadUserSets(false).get(name);
		// A stored set replaces the working factory, Default starts from a new factory, and a name
		// no longer found keeps the current one. The type box is left as it is, so the panels show
		// the set's values for the type already chosen.
		if (set instanceof TaqManParamsFactory)
			itsFactory = new TaqManParamsFactory((TaqManParamsFactory) set);
		else if (DEFAULT_SET.equals(name))
			itsFactory = new TaqManParamsFactory();
		showSet();
	}

	private void showSet() {
		// The panels load from the factory, which panel edits never update, so changing type or
		// set discards entries not yet accepted.
		TaqManSearchParameters p = itsFactory.getProbeParametere(itsTypeBox.getSelectedIndex());
		itsPrimerPanel.load(p.getTaqManPrimerParameters());
		itsProbePanel.load(p.getTaqManParameters());
	}

	/** The panel with the type, set and option rows over the parameter panels. */
	protected JPanel content(JPanel pExtra) {
		JPanel top = new JPanel(new GridLayout(0, 2, 6, 4));
		top.add(new JLabel("Probe type"));
		top.add(itsTypeBox);
		top.add(new JLabel("Parameter set"));
		top.add(itsSetBox);
		top.add(itsImportChk);
		top.add(itsKeepChk);
		JPanel params = new JPanel(new GridLayout(0, 1, 4, 4));
		params.add(itsPrimerPanel);
		params.add(itsProbePanel);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(top, BorderLayout.NORTH);
		content.add(params, BorderLayout.CENTER);
		// pExtra goes below the parameters; the junction dialog passes its junction list here.
		if (pExtra != null)
			content.add(pExtra, BorderLayout.SOUTH);
		return content;
	}

	protected void build() {
		init(content(null));
	}

	/** The entries as new search parameters (the factory passed in stays as it was). */
	protected TaqManSearchParameters readParams() {
		int index = itsTypeBox.getSelectedIndex();
		// Starts from the factory's values for the chosen type and then sets the type code from
		// the box (index 1 gives 12), so the code always matches the box.
		TaqManSearchParameters p = new TaqManSearchParameters(itsFactory.getProbeParametere(index));
		p.getTaqManParameters().setTaqManParamType(index == 1 ? 12 : 11);
		itsPrimerPanel.store(p.getTaqManPrimerParameters());
		itsProbePanel.store(p.getTaqManParameters());
		p.getTaqManPrimerParameters().setImportPrimers(itsImportChk.isSelected());
		return p;
	}

	@Override
	protected boolean accept() {
		// readParams may throw IllegalArgumentException, which leaves itsParams and itsLockedList
		// unchanged.
		itsParams = readParams();
		// A new list of the keep sequences when the box is ticked, otherwise an empty list.
		itsLockedList = itsKeepChk.isSelected() ? new ArrayList(itsKeepList) : new ArrayList();
		return true;
	}

	public Object getParameters() {
		return itsParams;
	}

	/** Sequences (SeqInfo) whose results are kept. */
	public List getLockedList() {
		return itsLockedList;
	}

	/** "S" when some results are kept, "A" when all selected sequences are searched. */
	public String getSearchType() {
		// Before any accept the list is empty, so the type is "A".
		return itsLockedList.isEmpty() ? "A" : "S";
	}
}
