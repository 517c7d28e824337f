/*
 * Decides which locale the app uses and formats locale strings for a header value and for web use.
 * A locale string saved in default shared preferences overrides the device locale:
 * getLocalizedContextIfAvailable applies any saved value except en_US, while getLocale honours it
 * only when it contains AU. With no applicable override, a device locale whose country is AU is
 * swapped for US English. getLocalizedContext turns a hyphenated tag into a Context carrying that
 * locale.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import com.dranotix.tickets.util.locale.LocaleDependencies;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public class LocaleHelper {

    private static final String TAG = "Locale Helper";

    /**
     * Fallback used when the device reports no locales.
     */
    private static final String TMX_HEADER_ACCEPT_LANGUAGE_VALUE = "en-us";
    public static final String LOCALE_AUSTRALIA = "en-AU";
    public static final String LOCALE_NEW_ZEALAND = "en-NZ";
    public static final String LOCALE_SE = "sv-SE";
    public static final String LOCALE_UK = "en-GB";
    public static final String LOCALE_IE = "en-IE";
    public static final String LOCALE_MEXICO = "es-MX";
    /**
     * Shared-preferences key holding the forced locale string.
     */
    private static final String PREF_LOCALE = "presence_sdk_pref_locale";

    /**
     * Returns current ACCEPT_LANGUAGE header value
     * @return - JSON array of the device locales, e.g. ["en-US","es-MX"]
     */
    public static String getAcceptLanguageHeader() {

        // The list keeps the user's preference order, and the JSON array below preserves it.
        LocaleList localeList = LocaleList.getDefault();

        ArrayList<String> localeFullStringList = new ArrayList<>();
        if (!localeList.isEmpty()) {
            for (int i = 0; i < localeList.size(); i++) {
                // Locale.toString() uses underscores, so es_MX is rewritten as es-MX.
                localeFullStringList.add(localeList.get(i).toString().replace("_", "-"));
            }
        } else {
            // An empty locale list yields exactly ["en-us"].
            localeFullStringList.add(TMX_HEADER_ACCEPT_LANGUAGE_VALUE);
        }

        return new JSONArray(localeFullStringList).toString();
    }

    public static void saveForcedLocale(Context context, String locale) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        defaultSharedPreferences.edit().putString(PREF_LOCALE, locale).apply();
    }

    public static String getForcedLocale(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Null means nothing was saved, which both callers treat as no override.
        return sharedPreferences.getString(PREF_LOCALE, null);
    }

    public static String getLocale(Context context) {
        String forcedLocale = getForcedLocale(context);
        // A plain substring test, so en-AU and en_AU both pass; any other forced value is ignored
        // here.
        if(forcedLocale != null && forcedLocale.contains("AU")) {
            return forcedLocale;
        }
        else if (Locale.getDefault() != null && "AU".equals(Locale.getDefault().getCountry())) {
            // Example: a device default of en_AU with no AU override returns "en_US".
            return Locale.US.toString();
        } else {
            return Locale.getDefault() != null ? Locale.getDefault().toString() : "";
        }
    }

    public static Context getLocalizedContextIfAvailable(Context context) {
        //apigee forced locale
        String forcedLocale = getForcedLocale(context);
        if (forcedLocale != null) {
            // Normalising to underscores lets both en-US and en_US match "en_US".
            String forcedL = forcedLocale.replace("-", "_");
            String usAsString = Locale.US.toString();
            if(usAsString.equals(forcedL)){
                Log.e(TAG, "apigee forced 'en_US' locale - do not do that! This prevents user to switch locale on device");
                // A forced en_US is refused and the context returned unchanged, leaving the device
                // locale in effect.
                return context;
            }

            Log.d(TAG, "LOCALE is FORCED:" + forcedLocale);
            // Hyphens are restored because getLocalizedContext splits on "-"; en_NZ becomes en-NZ,
            // then Locale("en", "NZ").
            return getLocalizedContext(context, forcedLocale.replace("_", "-"));
        }

        if (Locale.getDefault() != null && "AU".equals(Locale.getDefault().getCountry())) {
            String us = Locale.US.toString();
            return getLocalizedContext(context, us);
        }

        return context;
    }

    private static Context getLocalizedContext(Context context, String localeStrFull) {
        String[] split = localeStrFull.split("-");

        // Only two parts are read: "sv-SE" gives Locale("sv", "SE"), "sv" gives Locale("sv"), and
        // any third part is dropped.
        Locale locale = split.length > 1? new Locale(split[0], split[1]): new Locale(split[0]);
        Resources resources = context.getResources();
        // Copying the current configuration changes only the locale and leaves the original
        // context's resources untouched.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);
    }

    public static String getLocaleForWeb(Context context){
        LocaleDependencies locale_helper = new LocaleDependencies(context);
        Locale validLocale = locale_helper.getGetLocale().determineValidLocale();
        // Example: a valid locale es_MX becomes "es-mx".
        return validLocale.toString().toLowerCase().replace("_", "-");
    }

}
