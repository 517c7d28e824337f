package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final public class ParcelUtils {
    /**
     * Creates one element from the given Parcel.
     * Adds this element to the specified list and returns the sum
     * of the two given values.
     * @param pCreator creator of the element
     * @param pParcel  parcel to read the element from
     * @param pList    list the element is added to
     * @param pSum     value to add to
     * @param pValue   value added to the sum
     * @return the incremented sum
     */
    public static <T> int readIntoList(final Parcelable.Creator<T> pCreator, final Parcel pParcel,
                                       final ArrayList<T> pList, int pSum, final int pValue) {
        // Reads exactly one element, so the parcel position advances past it before the next read.
        final T part = pCreator.createFromParcel(pParcel);
        pList.add(part);
        // For example, pSum 3 with pValue 2 returns 5; the caller must keep the returned value,
        // since the parameter change is local.
        pSum += pValue;
        return pSum;
    }
}
