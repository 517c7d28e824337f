/*
 * Contract for reading and writing the stored language choice: current and default language ids,
 * current, default and device language codes, a code name and a default-language flag.
 */
package app.injection;

/**
 * Preferences store interface
 */

public interface PreferencesStore {
    boolean isDefaultLanguage();

    void setDefaultLanguage(boolean defaultLanguage);

    String getLanguageId();

    void setLanguageCode(String languageCode);

    String getDefaultLanguageId();

    void setLanguageCodeName(String codeName);

    void setLanguageId(String languageId);

    String getDeviceLanguageCode();

    String getDefaultLanguageCode();

    String getLanguageCode();
}
