package app.items;

/**
 * Indexed item data class
 */

public final class IndexedItem implements Item {
    /**
     * Immutable once constructed.
     */
    public final int index;

    public IndexedItem(int index) {
        this.index = index;
    }
}
