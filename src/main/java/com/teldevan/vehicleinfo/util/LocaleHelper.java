package com.teldevan.vehicleinfo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the language the user chose in ChangeLanguage. The choice lives where ChangeLanguage
 * writes and reads it: preferences "PHOTOFR", key "Lang", default "en".
 */
public class LocaleHelper {
    private static final String PREFS = "PHOTOFR";
    private static final String KEY_LANG = "Lang";

    /** Wraps the context a screen attaches with the saved language. */
    public static Context onAttach(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return updateResources(context, prefs.getString(KEY_LANG, "en"));
    }

    /** Saves the language and applies it to the context. */
    public static Context setLocale(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANG, language).apply();
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
