/*
 * Edits one named TaqMan parameter set with a type box and primer and probe panels, and on OK
 * saves it into the single or multiplex user set store. The dialog works on its own factory, built
 * from the one passed in. Only the parameters of the type chosen at OK take the panel values.
 * setSetName turns an add into an edit, which may keep the name or change it.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.primer.gui.PrimerDialog;
import com.braderen.oligoproject.primer.gui.PrimerParamPanel;

/**
 * Adds (or edits) a named user-defined TaqMan parameter set, for single or multiplex searches;
 * the sets are kept in the data folder and offered again by the search dialogs.
 */
public class TaqManAddEditUserDefinedParamDlg extends PrimerDialog {

	private final JTextField itsNameField = new JTextField(20);
	private final JComboBox itsTypeBox = new JComboBox(new String[] {"Standard TaqMan", "LNA TaqMan"});
	private final TaqManParamsFactory itsFactory;
	private final PrimerParamPanel itsPrimerPanel;
	private final TaqManSearchDlg.ProbeParamPanel itsProbePanel;
	private final boolean isMultiplex;
	private String itsOldName;

	/** pType 11 or 12 is the probe type shown first; pFactory the values to start from. */
	public TaqManAddEditUserDefinedParamDlg(Frame pOwner, String pHelp, String pAdvHelp, int pType,
			TaqManParamsFactory pFactory, boolean pMultiplex) {
		super(pOwner, pMultiplex ? "Multiplex TaqMan Parameter Set" : "TaqMan Parameter Set");
		itsFactory = new TaqManParamsFactory(pFactory);
		isMultiplex = pMultiplex;
		// indexOf maps type code 11 or 12 to the factory index, which is also the combo index, so
		// the factory and the type box start on the same type.
		int index = TaqManParamsFactory.indexOf(pType);
		itsFactory.setCurrentModeType(index);
		TaqManSearchParameters p = itsFactory.getProbeParametere(index);
		itsPrimerPanel = new PrimerParamPanel(p.getTaqManPrimerParameters());
		itsProbePanel = new TaqManSearchDlg.ProbeParamPanel(p.getTaqManParameters());
		itsTypeBox.setSelectedIndex(index);
		// Switching type reloads both panels from the factory's stored parameters for that type,
		// so edits not yet accepted are replaced.
		itsTypeBox.addActionListener(e -> {
			TaqManSearchParameters shown = itsFactory.getProbeParametere(itsTypeBox.getSelectedIndex());
			itsPrimerPanel.load(shown.getTaqManPrimerParameters());
			itsProbePanel.load(shown.getTaqManParameters());
		});
		JPanel top = new JPanel(new GridLayout(0, 2, 6, 4));
		top.add(new JLabel("Name"));
		top.add(itsNameField);
		top.add(new JLabel("Probe type"));
		top.add(itsTypeBox);
		JPanel params = new JPanel(new GridLayout(0, 1, 4, 4));
		params.add(itsPrimerPanel);
		params.add(itsProbePanel);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.add(top, BorderLayout.NORTH);
		content.add(params, BorderLayout.CENTER);
		init(content);
	}

	/** Makes this an edit of the set pName. */
	public void setSetName(String pName) {
		itsOldName = pName;
		itsNameField.setText(pName);
	}

	@Override
	protected boolean accept() {
		String name = itsNameField.getText().trim();
		// "Default" in any letter case is refused because the search dialog lists its built-in
		// entry under that name ahead of the user sets.
		if (name.length() == 0 || name.equalsIgnoreCase("Default"))
			throw new IllegalArgumentException("Enter a name for the parameter set");
		Map sets = TaqManParamsFactory.loadUserSets(isMultiplex);
		// A duplicate name is refused unless it is the name of the set being edited; this check is
		// case-sensitive.
		if (sets.containsKey(name) && !name.equals(itsOldName))
			throw new IllegalArgumentException("A parameter set named " + name + " exists already");
		int index = itsTypeBox.getSelectedIndex();
		// The saved set is built from the dialog's factory with the chosen type as its current
		// mode, so editing it later reopens on that type. The other type keeps the factory's
		// values.
		TaqManParamsFactory set = new TaqManParamsFactory(itsFactory);
		set.setCurrentModeType(index);
		itsPrimerPanel.store(set.getProbeParametere(index).getTaqManPrimerParameters());
		itsProbePanel.store(set.getProbeParametere(index).getTaqManParameters());
		// On a rename the old entry is removed before the new name is put, so the set is not kept
		// under both names.
		if (itsOldName != null)
			sets.remove(itsOldName);
		sets.put(name, set);
		try {
			TaqManParamsFactory.saveUserSets(sets, isMultiplex);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
