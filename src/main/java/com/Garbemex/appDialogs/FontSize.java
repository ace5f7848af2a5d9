/*
 * A font size choice shown in FontSizeDialog.
 */
package com.Garbemex.appDialogs;

public class FontSize {
    private final int fontsize;

    FontSize(int fontsize) {
        this.fontsize = fontsize;
    }

    public int getFontsize() {
        return fontsize;
    }

    /**
     * Gives the number as the row text.
     */
    @Override
    public String toString() {
        return Integer.toString(fontsize);
    }
}
