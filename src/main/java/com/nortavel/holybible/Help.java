package com.nortavel.holybible;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Helpers shared by the screens: the highlight palette and the formats of colours and dates.
 */
public class Help {

    /**
     * The palette the colour pickers show: the colours saved under "COLOR_MAPPING" by the edit
     * dialog, or else the default palette.
     */
    public static int[] colorChoices(Context context) {
        String saved = PreferenceManager.getDefaultSharedPreferences(context).getString("COLOR_MAPPING", "");
        String[] hexColors = saved.isEmpty()
                ? context.getResources().getStringArray(R.array.default_color_choice_values)
                : saved.split(",");
        int[] colors = new int[hexColors.length];
        for (int i = 0; i < hexColors.length; i++) {
            colors[i] = Color.parseColor(hexColors[i]);
        }
        return colors;
    }

    public static void setStringArrayPref(Context context, String key, ArrayList<String> values) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, TextUtils.join(",", values))
                .apply();
    }

    /**
     * The colour as "#RRGGBB", without its alpha, for example "#FDFC9D".
     */
    public static String formatColorToHex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Turns SQLite's "YYYY-MM-DD HH:MM:SS" into a long date such as "December 17, 2026".
     */
    public static String formatDateLongFormat(String date) {
        try {
            return DateFormat.getDateInstance(DateFormat.LONG)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
