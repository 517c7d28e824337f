package app.injection;

/**
 * Preferences store interface
 */

public interface PreferencesStore {
    boolean isLoggedIn();

    void setLoggedIn(boolean loggedIn);

    String getUserName();

    void setUserName(String name);

    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    void setAccessToken(String accessToken);

    String getRegion();

    String getLocale();

    String getDeviceId();
}
