/*
 * Holds one reviewed quiz answer and whether its explanation is expanded, and flattens itself into
 * a Parcel and back.
 */
package welvifen

import android.os.Parcel
import android.os.Parcelable

data class ReviewAnswerItem(val question: String,
                            val userAnswer: String,
                            val correctAnswer: String,
                            val correctAnswerIndex: Int,
                            val explanation: String?,
                            var isExplanationExpanded: Boolean) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. The three non-null strings throw
     * if the parcel holds null there, and any nonzero int restores true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0)

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(question)
        writeString(userAnswer)
        writeString(correctAnswer)
        writeInt(correctAnswerIndex)
        writeString(explanation)
        writeInt(if (isExplanationExpanded) 1 else 0)
    }

    /**
     * Zero means no special objects, such as file descriptors, are flattened.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ReviewAnswerItem> {
        override fun createFromParcel(parcel: Parcel) = ReviewAnswerItem(parcel)

        override fun newArray(size: Int): Array<ReviewAnswerItem?> = arrayOfNulls(size)
    }
}
