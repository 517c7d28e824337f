/*
 * Models a quiz as its questions and a type, with entry point and app link data that default to
 * null. The quiz type is Parcelable, so it can be written to an Android Parcel and rebuilt from
 * it. A regular type writes its difficulty as the enum name. The bonus type is a singleton that
 * writes one int and returns the same instance when read.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Quiz(
    val questions: List<Question>,
    val type: QuizType,
    val entryPointData: EntryPointData? = null,
    val appLinkData: AppLinkData? = null
) {
    enum class Difficulty { BEGINNER, INTERMEDIATE, ADVANCED }

    sealed class QuizType : Parcelable {

        data class Regular(val difficulty: Difficulty) : QuizType() {
            companion object CREATOR : Parcelable.Creator<Regular> {
                override fun newArray(size: Int): Array<Regular?> = arrayOfNulls(size)
                /**
                 * Reads back the name that writeToParcel wrote. A null string throws at the
                 * non-null assertion, and an unknown name makes valueOf throw.
                 */
                override fun createFromParcel(source: Parcel): Regular =
                    Regular(Difficulty.valueOf(source.readString()!!))
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(difficulty.name)
            }
        }

        object Bonus : QuizType() {
            @JvmField
            val CREATOR: Parcelable.Creator<Bonus> = object : Parcelable.Creator<Bonus> {
                override fun newArray(size: Int): Array<Bonus?> = arrayOfNulls(size)

                override fun createFromParcel(source: Parcel): Bonus {
                    // Consumes the int written by writeToParcel so the parcel stays aligned; the
                    // value is discarded.
                    source.readInt()
                    return Bonus
                }
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

        }

    }
}
