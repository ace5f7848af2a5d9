/*
 * Reads and writes the reading settings and two bookmarks in one private SharedPreferences file.
 * getAppSetting fills an AppSetting with stored values or defaults. storeAppSetting writes the
 * same keys back.
 */
package com.Garbemex.ratesessions;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the settings and the reading bookmarks in SharedPreferences. */
public class SettingDataManger {
    private static final String PREFS = "appsetting";
    private final SharedPreferences preferences;

    public SettingDataManger(Context context) {
        // Every instance opens the same named file, so values written by one are seen by the
        // others.
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Until a setting is stored: size 18, black, and the brightness "System", which matches none of
     * brightnessCheck's values, so the system brightness stays and no RefreshScreen starts.
     */
    public AppSetting getAppSetting() {
        AppSetting appsetting = new AppSetting();
        appsetting.setArabicFont(preferences.getInt("arabicFont", 18));
        appsetting.setArabicFontColor(preferences.getString("arabicFontColor", "#000000"));
        appsetting.setArabicFontColorName(preferences.getString("arabicFontColorName", "Black"));
        appsetting.setBrightnessvalue(preferences.getString("brightnessvalue", "System"));
        appsetting.setBrightnessTextName(preferences.getString("brightnessTextName", "System"));
        return appsetting;
    }

    public void storeAppSetting(AppSetting appsetting) {
        // The keys must match getAppSetting's; apply updates memory at once and writes to disk in
        // the background.
        preferences.edit()
                .putInt("arabicFont", appsetting.getArabicFont())
                .putString("arabicFontColor", appsetting.getArabicFontColor())
                .putString("arabicFontColorName", appsetting.getArabicFontColorName())
                .putString("brightnessvalue", appsetting.getBrightnessvalue())
                .putString("brightnessTextName", appsetting.getBrightnessTextName())
                .apply();
    }

    /**
     * Kept under its own key, which getAppSetting does not read.
     */
    public void setchapterbookmark(int chapterId) {
        preferences.edit().putInt("chapterbookmark", chapterId).apply();
    }

    /**
     * Separate from the chapter bookmark; each call replaces the previous value.
     */
    public void setTopicBookmark(int topicId) {
        preferences.edit().putInt("topicbookmark", topicId).apply();
    }
}
