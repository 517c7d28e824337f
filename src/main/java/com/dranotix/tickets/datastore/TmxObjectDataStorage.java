/*
 * Persists a single T to a named file through writeToLocalFile and reads it back through
 * readFromLocalFile, using the Context's files folder.
 */
package com.dranotix.tickets.datastore;

import android.content.Context;

import java.io.File;
import java.io.Serializable;

/**
 * Keeps the latest known value of one object in a local file.
 */
public class TmxObjectDataStorage<T> {

    private final Context context;

    public TmxObjectDataStorage(Context context) {
        this.context = context;
    }

    /** False when {@code data} is not serializable or could not be written. */
    public boolean storeLatestDataToLocalFile(T data, String fileName) {
        // Checked before writing, so a non-Serializable value returns false and leaves any earlier
        // file as it was.
        if (!(data instanceof Serializable)) {
            return false;
        }
        return TmxDataStorageKt.writeToLocalFile(context, (Serializable) data, fileName);
    }

    /** The object last stored under {@code fileName}, or null when nothing (or another type) is stored. */
    @SuppressWarnings("unchecked")
    public T getLatestKnownDataFromLocalFile(String fileName) {
        try {
            return (T) TmxDataStorageKt.readFromLocalFile(context, fileName);
        } catch (ClassCastException error) {
            return null;
        }
    }

    /**
     * The caller supplies the folder; for a file written through this storage, that is the
     * Context's files folder.
     */
    public boolean deleteFile(String directory, String fileName) {
        return new File(directory, fileName).delete();
    }
}
