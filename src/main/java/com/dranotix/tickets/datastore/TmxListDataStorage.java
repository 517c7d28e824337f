/*
 * Persists a List of T to a named file through writeToLocalFile and reads it back through
 * readFromLocalFile, checking each element against the Class given at construction. The Context
 * supplies the files folder for every call.
 */
package com.dranotix.tickets.datastore;

import android.content.Context;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the latest known list of items of one type in a local file, so that screens can show what
 * was last fetched while offline.
 */
public class TmxListDataStorage<T> {

    private final Context context;
    private final Class<T> type;

    public TmxListDataStorage(Context context, Class<T> type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Replaces the stored list with {@code data}. False when it could not be written.
     */
    public boolean storeLatestDataToLocalFile(List<T> data, String fileName) {
        // Copying into an ArrayList makes the Serializable cast hold for any List the caller
        // passes, and a null list is stored as an empty one.
        ArrayList<T> copy = data != null ? new ArrayList<>(data) : new ArrayList<>();
        return TmxDataStorageKt.writeToLocalFile(context, (Serializable) copy, fileName);
    }

    /**
     * The list last stored under {@code fileName}, keeping only items of the storage's type; null
     * when nothing is stored.
     */
    public List<T> getLatestKnownDataFromLocalFile(String fileName) {
        Object stored = TmxDataStorageKt.readFromLocalFile(context, fileName);
        if (!(stored instanceof List)) {
            return null;
        }
        List<T> result = new ArrayList<>();
        for (Object item : (List<?>) stored) {
            // Elements of other types are dropped instead of failing: a stored [a, b] where only a
            // is a T yields [a], and an empty stored list yields an empty list, not null.
            if (type.isInstance(item)) {
                result.add(type.cast(item));
            }
        }
        return result;
    }

    /** Deletes a file this storage wrote (in the app's files folder). */
    public boolean deleteFile(String fileName) {
        return deleteFile(context.getFilesDir().getAbsolutePath(), fileName);
    }

    public boolean deleteFile(String directory, String fileName) {
        return new File(directory, fileName).delete();
    }
}
