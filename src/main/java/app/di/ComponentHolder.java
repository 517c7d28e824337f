/*
 * Keeps the app's AppComponent2 in a static field, which must be assigned before getComponent is
 * called.
 */
package app.di;

public final class ComponentHolder {
    public static AppComponent2 component;
    public static final ComponentHolder INSTANCE = new ComponentHolder();

    /**
     * The cast is unchecked, so it returns null if the field is unset, and a type mismatch shows
     * up only where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public static <T extends AppComponent2> T getComponent() {
        return (T) component;
    }
}
