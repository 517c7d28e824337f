package app.prefs;

/**
 * Key-value settings; each getter is paired with its own setter, and the names show which key each
 * one reads or writes.
 */
public interface Preferences {

    String getLanguageCode();
    int getVideoPlayerCounter();
    long getReviewDialogElapsedTime();
    int getBrowseTabCounter();
    long getReviewDialogStartTime();
    String getLanguageId();

    boolean isDefaultLanguage();
    boolean hasLastSyncTime();
    boolean hasReviewDialogStartTime();
    long getLastSyncTime();

    void setVideoPlayerCounter(int value);
    void setLanguageCode(String value);
    void setDefaultLanguage(boolean value);
    void setBrowseTabCounter(int value);
    void setLastSyncTime(long value);
    void setReviewDialogElapsedTime(long value);
    void setLanguageCodeName(String value);
    void setLanguageId(String value);
    void setReviewDialogStartTime(long value);
}
