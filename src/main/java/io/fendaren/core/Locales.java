package io.fendaren.core;

import android.content.Context;

import java.util.Locale;

public final class Locales {

    public static final String DEFAULT_APP_LANGUAGE = "en";

    /**
     * Get the current language of the OS from the given languages (if any of them are a match).
     *
     * @param context   The context
     * @param languages A list of languages to check
     * @return The language that matches the OS / null
     */
    public static String acceptsLanguages(Context context, String... languages) {
        String language = context.getResources().getConfiguration().locale.getLanguage();

        for (String l : languages) {
            if (new Locale(l).getLanguage().equals(language)) {
                return l;
            }
        }

        return null;
    }

    /**
     * Get the app language directly from the context
     *
     * @param context The context
     * @return The suggested language / English
     */
    public static String getAppLanguage(Context context) {
        String suggestedLanguage = acceptsLanguages(context, "en", "es", "pt", "ru");
        return suggestedLanguage == null ? DEFAULT_APP_LANGUAGE : suggestedLanguage;
    }

}
