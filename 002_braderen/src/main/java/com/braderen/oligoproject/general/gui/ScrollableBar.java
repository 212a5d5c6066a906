/*
 * Puts a wide component in a viewport between left and right arrow buttons. The arrows are shown
 * only while the component's preferred width exceeds this panel's width; each click moves the view
 * by a fixed step. Resizes of either the panel or the component recheck the arrows, and the panel
 * shows and hides whenever the component does.
 */
package com.braderen.oligoproject.general.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Holds a wide bar (the toolbar) in a viewport with left/right arrow buttons that appear when the
 * window is narrower than the bar; it shows and hides together with the bar.
 */
public class ScrollableBar extends JPanel {

    /**
     * Pixels moved per arrow click.
     */
    private static final int STEP = 40;

    private final Component itsComponent;
    private final JViewport itsViewport = new JViewport();
    private final JButton itsLeftBtn = new BasicArrowButton(SwingConstants.WEST);
    private final JButton itsRightBtn = new BasicArrowButton(SwingConstants.EAST);

    public ScrollableBar(Component pComponent) {
        super(new BorderLayout());
        itsComponent = pComponent;
        itsViewport.setView(pComponent);
        add(itsLeftBtn, BorderLayout.WEST);
        add(itsViewport, BorderLayout.CENTER);
        add(itsRightBtn, BorderLayout.EAST);

        itsLeftBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                scrollBy(-STEP);
            }
        });
        itsRightBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent pEvent) {
                scrollBy(STEP);
            }
        });
        // A narrower or wider window changes the room, so the arrows must be rechecked here.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent pEvent) {
                updateButtons();
            }
        });
        // The component growing or shrinking changes the overflow just as a window resize does.
        pComponent.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent pEvent) {
                setVisible(true);
            }

            public void componentHidden(ComponentEvent pEvent) {
                setVisible(false);
            }

            public void componentResized(ComponentEvent pEvent) {
                updateButtons();
            }
        });
        // At this point getWidth() is 0, so a component with any width counts as overflowing until
        // the first resize sets the real width.
        setVisible(pComponent.isVisible());
        updateButtons();
    }

    /**
     * Asks the layout for the full bar width; the arrows add nothing, since they appear only when
     * that width is not given.
     */
    public Dimension getPreferredSize() {
        return new Dimension(itsComponent.getPreferredSize());
    }

    /**
     * A minimum width of 0 lets the window shrink below the bar, which is what makes the arrows
     * appear.
     */
    public Dimension getMinimumSize() {
        return new Dimension(0, itsComponent.getPreferredSize().height);
    }

    private void scrollBy(int pDelta) {
        int extent = itsViewport.getExtentSize().width;
        int max = Math.max(0, itsComponent.getPreferredSize().width - extent);
        // Clamped to 0..max: with bar 500 and extent 300, max is 200; at x 180 a right click gives
        // min(200, 220) = 200, and at x 20 a left click gives max(0, -20) = 0.
        int x = Math.max(0, Math.min(max, itsViewport.getViewPosition().x + pDelta));
        itsViewport.setViewPosition(new Point(x, 0));
        updateButtons();
    }

    /** Arrows only while the bar is wider than the room; each is enabled while it can scroll. */
    private void updateButtons() {
        // Compared with the whole panel's width, not the viewport's, which is narrower while the
        // arrows show.
        boolean overflow = itsComponent.getPreferredSize().width > getWidth();
        // Revalidates only when the arrows' visibility flips, not on every resize.
        if (itsLeftBtn.isVisible() != overflow) {
            itsLeftBtn.setVisible(overflow);
            itsRightBtn.setVisible(overflow);
            revalidate();
        }
        if (!overflow) {
            // When everything fits, the view returns to the start so no part stays scrolled out of
            // sight.
            itsViewport.setViewPosition(new Point(0, 0));
            return;
        }
        int x = itsViewport.getViewPosition().x;
        // With bar 500 and extent 300, max is 200: at x 200 only the left arrow is enabled.
        int max = itsComponent.getPreferredSize().width - itsViewport.getExtentSize().width;
        itsLeftBtn.setEnabled(x > 0);
        itsRightBtn.setEnabled(x < max);
    }
}
