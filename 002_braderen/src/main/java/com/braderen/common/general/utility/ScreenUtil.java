package com.braderen.common.general.utility;

/**
 * Screen-relative sizes for split panes.
 */
public class ScreenUtil {

    public static int getScaledSize(double pFraction, boolean pHeight) {
        return ClipboardUtil.dividerLocationFor(pFraction, pHeight);
    }
}
