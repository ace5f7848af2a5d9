/*
 * The brightness dialog: five Brightness choices on ChoiceDialog, each tap forwarded to one
 * registered listener.
 */
package com.Garbemex.appDialogs;

import android.content.Context;

/** Its values reach each of brightnessCheck's branches: 20%, 40%, 60%, 80% and 100%. */
public class BrightnessDialog extends ChoiceDialog<Brightness> {
    /**
     * Only one listener is held; a later setter call replaces the earlier one.
     */
    private OnBrightDialogListClickListener listener;

    public BrightnessDialog(Context context) {
        super(context, "Brightness", new Brightness[]{new Brightness("Dim", "20%"), new Brightness("Low", "40%"),
                new Brightness("Medium", "60%"), new Brightness("Bright", "80%"), new Brightness("Full", "100%")});
    }

    /**
     * Must be called before a choice is tapped, since onChoice calls the listener without a null
     * check.
     */
    public void setOnBrigtnessClickLis(OnBrightDialogListClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called by ChoiceDialog just before it dismisses itself.
     */
    @Override
    void onChoice(Brightness choice) {
        listener.onBrightnessListClick(choice);
    }

    public interface OnBrightDialogListClickListener {
        void onBrightnessListClick(Brightness brigtness);
    }
}
