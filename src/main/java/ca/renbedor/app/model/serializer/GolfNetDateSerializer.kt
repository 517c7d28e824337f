/*
 * Converts a klock Date to and from the backend's date-time text, which always carries a midnight
 * time part. Writing formats the date with a fixed "T00:00:00" suffix, and reading keeps only the
 * date portion. Unparseable input becomes HoleByHoleScore.DATE_NOTE_SET rather than an error, the
 * same value HoleByHoleScoreSerializer checks for.
 */
package ca.renbedor.app.model.serializer

import ca.renbedor.app.model.HoleByHoleScore
import com.soywiz.klock.Date
import com.soywiz.klock.DateFormat
import com.soywiz.klock.parseDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GolfNetDateSerializer : KSerializer<Date> {

    /**
     * The quoted part is a literal, so a date writes as, for example, "2021-05-01T00:00:00".
     */
    private const val backendDateFormat = "yyyy-MM-dd'T00:00:00'"
    private val dateFormat = DateFormat("yyyy-MM-dd")

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(value.format(backendDateFormat))
    }

    override fun deserialize(decoder: Decoder): Date = runCatching {
        // take(10) keeps only the date, so "2021-05-01T13:45:00" parses as "2021-05-01" and any
        // time part is ignored.
        dateFormat.parseDate(decoder.decodeString().take(10))
    }.getOrElse {
        HoleByHoleScore.DATE_NOTE_SET
    }
}
