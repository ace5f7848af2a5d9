/*
 * A colour choice: the name listed in ColorDialog and the code stored as the Arabic font colour.
 */
package com.Garbemex.appDialogs;

public class FontColor {
    private final String colorName, colorCode;

    FontColor(String colorName, String colorCode) {
        this.colorName = colorName;
        this.colorCode = colorCode;
    }

    public String getColorName() {
        return colorName;
    }

    /** A code such as "#000000", which Color.parseColor reads. */
    public String getColorCode() {
        return colorCode;
    }

    /**
     * ArrayAdapter shows this name as the row text.
     */
    @Override
    public String toString() {
        return colorName;
    }
}
