/*
 * News list entries can be passed through an Android Parcel: a full news item, a short
 * clarification, and an empty placeholder. Each subclass writes its fields in a fixed sequence.
 * Its nested Creator, published as a static CREATOR, reads them back in exactly that sequence, so
 * any change on one side must be mirrored on the other.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import app.model.NewImage
import java.util.Date

sealed class NewsItem : Parcelable {

  data class NewItem(
    val codename: String,
    val title: String,
    val text: String,
    val isMainNew: Boolean,
    val isAdditionalClarification: Boolean,
    val dateLabel: String,
    val date: Date,
    val image: NewImage?,
    val videoId: String,
    val tagName: String,
    val mainTagId: String,
    val tagColor: TagColor,
  ) : NewsItem() {
    override fun describeContents() = 0

    override fun writeToParcel(
      out: Parcel,
      flags: Int
    ) {
      out.writeString(codename)
      out.writeString(title)
      out.writeString(text)
      // Booleans are written as ints, with true as 1 and false as 0; the creator maps any nonzero
      // value back to true.
      out.writeInt(if (isMainNew) 1 else 0)
      out.writeInt(if (isAdditionalClarification) 1 else 0)
      out.writeString(dateLabel)
      // The Date is written with Java serialization and cast back to Date on reading.
      out.writeSerializable(date)

      // A presence flag precedes the optional image: 0 means null and nothing else follows, while
      // 1 is followed by the image's own fields.
      if (image == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        image.writeToParcel(out, flags)
      }

      out.writeString(videoId)
      out.writeString(tagName)
      out.writeString(mainTagId)
      // The colour is written as its enum name, such as PURPLE, and restored with valueOf, which
      // throws on a name that matches no constant.
      out.writeString(tagColor.name)
    }

    enum class TagColor {
      YELLOW,
      PURPLE
    }

    class NewItemCreator : Creator<NewItem> {
      override fun createFromParcel(
        parcel: Parcel
      ): NewItem {
        return NewItem(
          codename = parcel.readString()!!,
          title = parcel.readString()!!,
          text = parcel.readString()!!,
          isMainNew = parcel.readInt() != 0,
          isAdditionalClarification = parcel.readInt() != 0,
          dateLabel = parcel.readString()!!,
          date = parcel.readSerializable() as Date,
          image = when (parcel.readInt()) {
            // Any nonzero flag, not only 1, is read as an image being present.
            0 -> null
            else -> NewImage.CREATOR.createFromParcel(parcel)
          },
          videoId = parcel.readString()!!,
          tagName = parcel.readString()!!,
          mainTagId = parcel.readString()!!,
          tagColor = TagColor.valueOf(parcel.readString()!!)
        )
      }

      override fun newArray(size: Int): Array<NewItem?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR = NewItemCreator()
    }
  }

  data class ClarificationItem(
    val codename: String,
    val date: String,
    val title: String,
  ) : NewsItem() {
    override fun describeContents() = 0

    override fun writeToParcel(
      out: Parcel,
      flags: Int
    ) {
      out.writeString(codename)
      out.writeString(date)
      out.writeString(title)
    }

    class ClarificationItemCreator : Creator<ClarificationItem> {
      override fun createFromParcel(
        parcel: Parcel
      ): ClarificationItem {
        // Codename, date and title are read in the order they were written; here date stays a
        // plain string, unlike the Date in NewItem.
        return ClarificationItem(
          codename = parcel.readString()!!,
          date = parcel.readString()!!,
          title = parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<ClarificationItem?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR = ClarificationItemCreator()
    }
  }

  /**
   * This is not a data class, so two placeholders are equal only when they are the same instance.
   */
  class PlaceholderItem : NewsItem() {
    override fun describeContents() = 0

    override fun writeToParcel(
      out: Parcel,
      flags: Int
    ) {
      // Carries no data; a single marker int is written.
      out.writeInt(1)
    }

    class PlaceholderItemCreator : Creator<PlaceholderItem> {
      override fun createFromParcel(
        parcel: Parcel
      ): PlaceholderItem {
        // Reading the marker keeps the parcel position in step with what writeToParcel wrote; its
        // value is ignored.
        parcel.readInt()
        return PlaceholderItem()
      }

      override fun newArray(size: Int): Array<PlaceholderItem?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR = PlaceholderItemCreator()
    }
  }

}
