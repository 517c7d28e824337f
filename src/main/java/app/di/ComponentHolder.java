package app.di;

public final class ComponentHolder {
    /**
     * Static and mutable. It stays null until assigned, and getComponent returns null before then.
     */
    public static AppComponent2 appComponent;
    public static final ComponentHolder INSTANCE = new ComponentHolder();

    public final AppComponent2 getComponent() {
        return appComponent;
    }
}
