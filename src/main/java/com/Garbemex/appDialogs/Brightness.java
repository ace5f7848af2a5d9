/*
 * A brightness choice for BrightnessDialog: a display name paired with the value stored for
 * brightnessCheck.
 */
package com.Garbemex.appDialogs;

public class Brightness {
    private final String brightness, brigtnessValue;

    /**
     * Package-private, so only this package's dialogs create instances.
     */
    Brightness(String brightness, String brigtnessValue) {
        this.brightness = brightness;
        this.brigtnessValue = brigtnessValue;
    }

    /** The text name. */
    public String getBrightness() {
        return brightness;
    }

    /** The value that the screens' brightnessCheck reads. */
    public String getBrigtnessValue() {
        return brigtnessValue;
    }

    /**
     * ArrayAdapter shows toString as row text, so the list shows the name.
     */
    @Override
    public String toString() {
        return brightness;
    }
}
