/*
 * Stacks a container's visible components in one column at their preferred heights, separated and
 * framed by the vertical gap, with the horizontal gap on both sides. preferredLayoutSize and
 * minimumLayoutSize share layoutSize, which sizes the column from the children's preferred or
 * minimum sizes. layoutContainer then places the children inside the container's actual size,
 * shifting the column for MIDDLE or BOTTOM unless vfill is set. Hidden components take neither
 * space nor a gap, and the settings are fixed at construction.
 */
package com.braderen.toolkit300.utility;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays components out top to bottom in one column. The column is aligned TOP, MIDDLE or BOTTOM;
 * hfill stretches every component to the container's width, vfill stretches the last one to the
 * remaining height.
 */
public class VerticalFlowLayout implements LayoutManager {

    public static final int TOP = 0;
    public static final int MIDDLE = 1;
    public static final int BOTTOM = 2;

    private final int itsAlignment;
    private final int itsHGap;
    private final int itsVGap;
    private final boolean isHFill;
    private final boolean isVFill;

    public VerticalFlowLayout(int pAlignment, int pHGap, int pVGap, boolean pHFill, boolean pVFill) {
        itsAlignment = pAlignment;
        itsHGap = pHGap;
        itsVGap = pVGap;
        isHFill = pHFill;
        isVFill = pVFill;
    }

    /**
     * Nothing to record: the layout reads the components straight from the container on every
     * call.
     */
    public void addLayoutComponent(String pName, Component pComp) {
    }

    public void removeLayoutComponent(Component pComp) {
    }

    public Dimension preferredLayoutSize(Container pParent) {
        return layoutSize(pParent, true);
    }

    public Dimension minimumLayoutSize(Container pParent) {
        return layoutSize(pParent, false);
    }

    private Dimension layoutSize(Container pParent, boolean pPreferred) {
        // Holds the AWT tree lock, as layout managers do, so the component list cannot change
        // while it is being measured.
        synchronized (pParent.getTreeLock()) {
            int width = 0;
            int height = 0;
            int visible = 0;
            for (int i = 0; i < pParent.getComponentCount(); i++) {
                Component comp = pParent.getComponent(i);
                if (comp.isVisible()) {
                    Dimension d = pPreferred ? comp.getPreferredSize() : comp.getMinimumSize();
                    width = Math.max(width, d.width);
                    height += d.height;
                    visible++;
                }
            }
            if (visible > 1) {
                height += (visible - 1) * itsVGap;
            }
            Insets insets = pParent.getInsets();
            // Example: visible heights 20, 30, 10 and widths 50, 80, 40 with hgap 4, vgap 5 and no
            // insets give 60 + 10 between + 10 outside = 80 high and 80 + 8 = 88 wide.
            return new Dimension(width + insets.left + insets.right + 2 * itsHGap,
                    height + insets.top + insets.bottom + 2 * itsVGap);
        }
    }

    public void layoutContainer(Container pParent) {
        synchronized (pParent.getTreeLock()) {
            Insets insets = pParent.getInsets();
            // Inner area left after the insets and one gap on each side; in a very small container
            // these can be negative.
            int maxWidth = pParent.getWidth() - insets.left - insets.right - 2 * itsHGap;
            int maxHeight = pParent.getHeight() - insets.top - insets.bottom - 2 * itsVGap;
            int count = pParent.getComponentCount();
            int total = 0;
            int visible = 0;
            // Index of the last visible component, the one vfill stretches; it stays -1 when none
            // is visible, and then the placing loop sets nothing.
            int last = -1;
            for (int i = 0; i < count; i++) {
                Component comp = pParent.getComponent(i);
                if (comp.isVisible()) {
                    total += comp.getPreferredSize().height;
                    visible++;
                    last = i;
                }
            }
            if (visible > 1) {
                total += (visible - 1) * itsVGap;
            }
            int y = insets.top + itsVGap;
            // With vfill the column already reaches the bottom, so no alignment offset is added;
            // any alignment other than MIDDLE or BOTTOM stays at the top.
            if (!isVFill) {
                if (itsAlignment == MIDDLE) {
                    // Clamped at 0 so a column taller than the area starts at the top and
                    // overflows at the bottom; e.g. maxHeight 190 and total 110 give an offset of
                    // 40.
                    y += Math.max(0, (maxHeight - total) / 2);
                } else if (itsAlignment == BOTTOM) {
                    y += Math.max(0, maxHeight - total);
                }
            }
            for (int i = 0; i < count; i++) {
                Component comp = pParent.getComponent(i);
                if (!comp.isVisible()) {
                    continue;
                }
                Dimension d = comp.getPreferredSize();
                // Without hfill a component keeps its preferred width, but never more than the
                // inner width.
                int w = isHFill ? maxWidth : Math.min(d.width, maxWidth);
                int h = d.height;
                if (isVFill && i == last) {
                    // Stretches the last component to the bottom of the inner area. Example:
                    // height 200, no insets, vgap 5 give maxHeight 190; after a 20-high first
                    // component the last, preferring 30, starts at y 30 and gets max(30, 5 + 190 -
                    // 30) = 165, ending at 195, one gap above the edge.
                    h = Math.max(h, insets.top + itsVGap + maxHeight - y);
                }
                comp.setBounds(insets.left + itsHGap, y, w, h);
                y += h + itsVGap;
            }
        }
    }
}
