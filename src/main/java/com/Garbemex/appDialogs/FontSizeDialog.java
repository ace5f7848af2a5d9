/*
 * The Arabic font size dialog: five sizes through ChoiceDialog, with the tapped FontSize forwarded
 * to a single listener.
 */
package com.Garbemex.appDialogs;

import android.content.Context;

public class FontSizeDialog extends ChoiceDialog<FontSize> {
    private OnFontSizeListClickListener listener;

    public FontSizeDialog(Context context) {
        // 18 is also SettingDataManger's default size.
        super(context, "Arabic Font Size", new FontSize[]{new FontSize(14), new FontSize(18),
                new FontSize(22), new FontSize(26), new FontSize(30)});
    }

    public void setOnFontSizelistClickListener(OnFontSizeListClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener must be set before a tap, since it is called unchecked.
     */
    @Override
    void onChoice(FontSize choice) {
        listener.onFontSizeListclick(choice);
    }

    public interface OnFontSizeListClickListener {
        void onFontSizeListclick(FontSize fontsize);
    }
}
