/*
 * Three kinds of content can be passed through an Android Parcel: plain text, a video, and a
 * diagram holding media entries. Each subclass writes its fields in a fixed order. Its nested
 * Creator reads them back in that same order and is published as a static CREATOR. The diagram
 * writes a count before its entries and rebuilds the list one entry at a time.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import app.model.ParcelListWriter
import app.model.ParcelUtils
import app.media.MediaItem2 as MediaItem

sealed class ContentItem : Parcelable {

  data class Text(
    val description: String
  ) : ContentItem() {
    override fun writeToParcel(
      out: Parcel,
      flags: Int
    ) {
      out.writeString(description)
    }

    override fun describeContents() = 0

    class TextItemCreator : Creator<Text> {
      override fun createFromParcel(
        parcel: Parcel
      ): Text {
        // The !! throws if the parcel holds a null string at this position, so the read only
        // succeeds when it mirrors writeToParcel.
        return Text(
          description = parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<Text?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR = TextItemCreator()
    }
  }

  data class Video(
    val description: String,
    val videoId: String,
    val thumbnailUrl: String,
    val durationInSeconds: Int
  ) : ContentItem() {
    override fun describeContents() = 0

    override fun writeToParcel(
      out: Parcel,
      flags: Int
    ) {
      out.writeString(description)
      out.writeString(videoId)
      out.writeString(thumbnailUrl)
      out.writeInt(durationInSeconds)
    }

    class VideoItemCreator : Creator<Video> {
      override fun createFromParcel(
        parcel: Parcel
      ): Video {
        // Reads follow the write order exactly, three strings then the int, so reordering either
        // side would assign values to the wrong fields.
        return Video(
          description = parcel.readString()!!,
          videoId = parcel.readString()!!,
          thumbnailUrl = parcel.readString()!!,
          durationInSeconds = parcel.readInt()
        )
      }

      override fun newArray(size: Int): Array<Video?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR = VideoItemCreator()
    }
  }

  data class Diagram(
    val description: String,
    val mediaList: List<MediaItem>
  ) : ContentItem() {
    override fun describeContents() = 0

    override fun writeToParcel(
      out: Parcel,
      flags: Int
    ) {
      out.writeString(description)

      // Writes the list size and returns an iterator over the items
      val iterator = ParcelListWriter.writeAndIterate(mediaList, out)

      // Each entry writes itself with the same flags right after the size, so the creator can read
      // the entries back in sequence.
      while (iterator.hasNext()) {
        iterator.next().writeToParcel(out, flags)
      }
    }

    class DiagramItemCreator : Creator<Diagram> {
      override fun createFromParcel(
        parcel: Parcel
      ): Diagram {
        val description = parcel.readString()!!

        // The size comes first and presizes the list; a size of zero skips the loop entirely.
        val listSize = parcel.readInt()
        val mediaList = ArrayList<MediaItem>(listSize)

        var offset = 0
        // The loop stops only once the returned offset equals listSize, so each call with a count
        // of 1 must move it forward; for 3 entries the offsets go 0, 1, 2, 3.
        while (offset != listSize) {
          offset = ParcelUtils.readIntoList(MediaItem.CREATOR, parcel, mediaList, offset, 1)
        }

        return Diagram(
          description = description,
          mediaList = mediaList
        )
      }

      override fun newArray(size: Int): Array<Diagram?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR = DiagramItemCreator()
    }
  }
}
