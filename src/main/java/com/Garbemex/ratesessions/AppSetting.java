package com.Garbemex.ratesessions;

/** The reading settings: Arabic font size and colour, and the screen brightness. */
public class AppSetting {
    private int arabicFont;
    private String arabicFontColor, arabicFontColorName, brightnessvalue, brightnessTextName;

    public int getArabicFont() {
        return arabicFont;
    }

    public void setArabicFont(int arabicFont) {
        this.arabicFont = arabicFont;
    }

    /** A colour code such as "#000000", which Color.parseColor reads. */
    public String getArabicFontColor() {
        return arabicFontColor;
    }

    public void setArabicFontColor(String arabicFontColor) {
        this.arabicFontColor = arabicFontColor;
    }

    public String getArabicFontColorName() {
        return arabicFontColorName;
    }

    public void setArabicFontColorName(String arabicFontColorName) {
        this.arabicFontColorName = arabicFontColorName;
    }

    /** The value the screens' brightnessCheck reads. */
    public String getBrightnessvalue() {
        return brightnessvalue;
    }

    public void setBrightnessvalue(String brightnessvalue) {
        this.brightnessvalue = brightnessvalue;
    }

    public String getBrightnessTextName() {
        return brightnessTextName;
    }

    public void setBrightnessTextName(String brightnessTextName) {
        this.brightnessTextName = brightnessTextName;
    }
}
