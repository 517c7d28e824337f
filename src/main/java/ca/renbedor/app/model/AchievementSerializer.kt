/*
 * Converts Achievement values to and from display strings for kotlinx.serialization, so each one
 * is stored as a plain string rather than as its enum constant name. A fixed name-to-value table
 * drives decoding, and an inverted copy of it, built once when the object is initialized, drives
 * encoding. Text or values missing from the tables fall back to the Unknown entry in either
 * direction.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AchievementSerializer : KSerializer<Achievement> {

    /**
     * Keys must match the serialized text exactly, including case, spacing and punctuation: "Best
     * Score (18 Holes)" decodes to BEST_SCORE_18_HOLES, but "best score (18 holes)" finds no key
     * and becomes UNKNOWN.
     */
    private val serialNameToEnum: Map<String, Achievement> = mapOf(
        "First Game" to Achievement.FIRST_GAME,
        "Fifth Game" to Achievement.FIFTH_GAME,
        "Tenth Game" to Achievement.TENTH_GAME,
        "Twenty-Fifth Game" to Achievement.TWENTY_FIFTH_GAME,
        "Fiftieth Game" to Achievement.FIFTIETH_GAME,
        "Hundredth Game" to Achievement.HUNDREDTH_GAME,
        "First Hole-By-Hole" to Achievement.FIRST_HOLE_BY_HOLE,
        "Fifth Hole-By-Hole" to Achievement.FIFTH_HOLE_BY_HOLE,
        "Tenth Hole-By-Hole" to Achievement.TENTH_HOLE_BY_HOLE,
        "Twenty-Fifth Hole-By-Hole" to Achievement.TWENTY_FIFTH_HOLE_BY_HOLE,
        "Fiftieth Hole-By-Hole" to Achievement.FIFTIETH_HOLE_BY_HOLE,
        "Hundredth Hole-By-Hole" to Achievement.HUNDREDTH_HOLE_BY_HOLE,
        "Games Played Streak" to Achievement.GAMES_PLAYED_STREAK,
        "Games Under Par Streak" to Achievement.GAMES_UNDER_PAR_STREAK,
        "27 Holes in a Day" to Achievement.TWENTY_SEVEN_HOLES_IN_A_DAY,
        "36 Holes in a Day" to Achievement.THIRTY_SIX_HOLE_IN_A_DAY,
        "Weekly Games Played" to Achievement.WEEKLY_GAMES_PLAYED,
        "First Score Under Par" to Achievement.FIRST_SCORE_UNDER_PAR,
        "Hole in One" to Achievement.HOLE_IN_ONE,
        "Best Score (18 Holes)" to Achievement.BEST_SCORE_18_HOLES,
        "Best Score (9 Holes)" to Achievement.BEST_SCORE_9_HOLES,
        "Holes Under Par Streak" to Achievement.HOLES_UNDER_PAR_STREAK,
        "Longest Putt" to Achievement.LONGEST_PUTT,
        "Longest Drive" to Achievement.LONGEST_DRIVE,
        "Different Courses Played" to Achievement.DIFFERENT_COURSES_PLAYED,
        "Different Provinces Played" to Achievement.DIFFERENT_PROVINCES_PLAYED,
        "Unknown" to Achievement.UNKNOWN,
    )

    /**
     * Built by swapping each pair, so each enum value should appear only once above; if one were
     * listed under two names, associate would keep the later name.
     */
    private val enumToSerialName: Map<Achievement, String> =
        serialNameToEnum.entries.associate { it.value to it.key }

    /**
     * Declared as a string primitive, so formats write each achievement as a single string value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Achievement", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Achievement {
        val name = decoder.decodeString()
        // An unrecognized name does not throw; it decodes to UNKNOWN.
        return serialNameToEnum[name] ?: Achievement.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: Achievement) {
        // A constant with no table entry is written as "Unknown", which decodes back as UNKNOWN
        // rather than as the original value.
        encoder.encodeString(enumToSerialName[value] ?: "Unknown")
    }
}
