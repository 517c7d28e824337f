package app.prefs;

/**
 * Key-value settings; each getter is paired with its own setter, and the generic names do not show
 * which key each one reads or writes.
 */
public interface Preferences {

    String getLabel();
    int getIndex();
    long getElapsed();
    int getCount();
    long getStartTime();
    String getName();

    boolean isBooleanSet();
    boolean isEnabled();
    boolean isActive();
    long getLong();

    void setInt(int value);
    void setLabel(String value);
    void setBoolean(boolean value);
    void setCount(int value);
    void setLong(long value);
    void setTimestamp(long value);
    void setString(String value);
    void setName(String value);
    void setElapsed(long value);
}
