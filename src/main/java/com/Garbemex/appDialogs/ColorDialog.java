/*
 * The font colour dialog: five named colours offered through ChoiceDialog, with the tapped
 * FontColor passed to one listener.
 */
package com.Garbemex.appDialogs;

import android.content.Context;

public class ColorDialog extends ChoiceDialog<FontColor> {
    private OnColorDialogListClickListener listener;

    public ColorDialog(Context context) {
        // Each code pairs with the name shown, and both are stored in AppSetting.
        super(context, "Font Colour", new FontColor[]{new FontColor("Black", "#000000"),
                new FontColor("Blue", "#0D47A1"), new FontColor("Green", "#1B5E20"),
                new FontColor("Red", "#B71C1C"), new FontColor("Brown", "#4E342E")});
    }

    /**
     * Must be set before a tap, as onChoice calls the listener unchecked.
     */
    public void setOnColorListClickListener(OnColorDialogListClickListener listener) {
        this.listener = listener;
    }

    @Override
    void onChoice(FontColor choice) {
        listener.onColorListClick(choice);
    }

    public interface OnColorDialogListClickListener {
        void onColorListClick(FontColor fontcolor);
    }
}
