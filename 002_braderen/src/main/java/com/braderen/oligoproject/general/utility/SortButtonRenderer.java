/*
 * Draws each header cell as a button cached per column, whose icon shows that column's sort state.
 * setImages loads the column's up, down and none icons from "images/" on the class path and, when
 * the none image is a known file, stores a fallback label. setState keeps a single sorted column,
 * and setSortableColumns limits which columns show icons and drops every mark. Swing calls the
 * renderer on each header paint, and it reads all of these maps.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.Component;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer drawing each column header as a button whose image shows the column's sort state
 * (up, down or none); the images are set per column.
 */
public class SortButtonRenderer implements TableCellRenderer {

    /**
     * getState returns these; any stored state other than UP or DOWN draws the none icon.
     */
    public static final int NONE = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;

    /**
     * Column -> JButton, created on first paint and reused, so its text survives later paints that
     * pass a null value.
     */
    private final HashMap itsButtons = new HashMap();
    /** Column -> ImageIcon[] {up, down, none}. */
    private final HashMap itsImages = new HashMap();
    /**
     * Column -> Integer state; a column with no entry reads as NONE.
     */
    private final HashMap itsStates = new HashMap();
    /**
     * Columns 0 to itsSortableColumns - 1 are sortable; the default makes every non-negative
     * column sortable.
     */
    private int itsSortableColumns = Integer.MAX_VALUE;
    /** Column -> the text its image stands for, shown where the column's name is blank. */
    private final HashMap itsLabels = new HashMap();
    /**
     * Pairs of none-image file name and label; two files can share one label.
     */
    private static final String[][] IMAGE_LABELS = {{"Primer.gif", "Primer"}, {"Beacon.gif", "Beacon"},
        {"Taqman.gif", "TaqMan"}, {"AlphaProbe.gif", "AlphaScreen"}, {"Fret.gif", "FRET"}, {"Scorpion.gif", "Scorpion"},
        {"Blast.gif", "BLAST"}, {"Snp.gif", "SNP"}, {"Template.gif", "Template"}, {"CpG.gif", "CpG Island"},
        {"MethyLight.gif", "MethyLight"}, {"MethylTaqman.gif", "MethyLight"}, {"SYBRGreenPrimer.gif", "SYBR Green Primer"},
        {"HRMPrimer.gif", "HRM Primer"}, {"SelectMutation.gif", "Mutation"}};

    public void setImages(int pColumn, String pUpImage, String pDownImage, String pImage) {
        itsImages.put(Integer.valueOf(pColumn),
                new ImageIcon[] {loadIcon(pUpImage), loadIcon(pDownImage), loadIcon(pImage)});
        // Removed first so a column given an unknown image loses its earlier label.
        itsLabels.remove(Integer.valueOf(pColumn));
        for (int i = 0; i < IMAGE_LABELS.length; i++)
            if (IMAGE_LABELS[i][0].equals(pImage))
                itsLabels.put(Integer.valueOf(pColumn), IMAGE_LABELS[i][1]);
    }

    private static ImageIcon loadIcon(String pName) {
        if (pName == null || pName.length() == 0)
            return null;
        // A blank name or a missing resource gives null, and that state then draws no icon.
        URL url = SortButtonRenderer.class.getClassLoader().getResource("images/" + pName);
        return url == null ? null : new ImageIcon(url);
    }

    /** The text the column's image stands for, or null. */
    public String getLabel(int pColumn) {
        return (String) itsLabels.get(Integer.valueOf(pColumn));
    }

    public void setSortableColumns(int pCount) {
        itsSortableColumns = pCount;
        // A new count resets every column to NONE.
        itsStates.clear();
    }

    public boolean isSortable(int pColumn) {
        return pColumn >= 0 && pColumn < itsSortableColumns;
    }

    public int getState(int pColumn) {
        Integer state = (Integer) itsStates.get(Integer.valueOf(pColumn));
        return state == null ? NONE : state.intValue();
    }

    /** Marks one column as sorted; the other columns lose their mark. */
    public void setState(int pColumn, int pState) {
        itsStates.clear();
        itsStates.put(Integer.valueOf(pColumn), Integer.valueOf(pState));
    }

    public Component getTableCellRendererComponent(JTable pTable, Object pValue, boolean pSelected,
            boolean pFocus, int pRow, int pColumn) {
        Integer key = Integer.valueOf(pColumn);
        JButton button = (JButton) itsButtons.get(key);
        if (button == null) {
            button = new JButton();
            button.setMargin(new java.awt.Insets(0, 0, 0, 0));
            button.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            itsButtons.put(key, button);
        }
        String label = getLabel(pColumn);
        // A blank value falls back to the label, so "" with Taqman.gif shows "TaqMan"; a null
        // value keeps any text already set.
        if (pValue != null || button.getText().length() == 0)
            button.setText(pValue != null && pValue.toString().length() > 0 ? pValue.toString() : label == null ? "" : label);
        ImageIcon[] icons = (ImageIcon[]) itsImages.get(key);
        ImageIcon icon = null;
        // Columns without images or beyond the sortable count get null, clearing an earlier icon
        // on the reused button.
        if (icons != null && isSortable(pColumn)) {
            int state = getState(pColumn);
            icon = state == UP ? icons[0] : state == DOWN ? icons[1] : icons[2];
        }
        button.setIcon(icon);
        return button;
    }
}
