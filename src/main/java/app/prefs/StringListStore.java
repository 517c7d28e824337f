package app.prefs;

import java.util.List;

/**
 * String list store; whether duplicates are allowed depends on the implementation.
 */
public interface StringListStore {

    void addItem(final String item);

    void removeItem(final String item);

    List<String> getItems();
}
