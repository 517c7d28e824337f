/*
 * Decodes a hole's GPS points from the course-data feed and flattens them back into a string-keyed
 * map. The green points and the first tee are required doubles; the other tees and the four custom
 * points are optional and are copied only when present, so a consumer must treat a missing key as
 * an absent point.
 */
package ca.renbedor.app.model.igolf.gpsdetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GPS points of one hole: green front, centre and back, up to five tees and four custom points
 * (hazards and the like); keys follow the course-data API's capitalised names.
 */
@Serializable
data class IGolfGPSList(
    @SerialName("HoleNumber") val holeNumber: Int,
    @SerialName("FrontLat") val frontLat: Double,
    @SerialName("FrontLon") val frontLon: Double,
    @SerialName("CenterLat") val centerLat: Double,
    @SerialName("CenterLon") val centerLon: Double,
    @SerialName("BackLat") val backLat: Double,
    @SerialName("BackLon") val backLon: Double,
    @SerialName("TeeLat1") val teeLat1: Double,
    @SerialName("TeeLon1") val teeLon1: Double,
    @SerialName("TeeLat2") val teeLat2: Double? = null,
    @SerialName("TeeLon2") val teeLon2: Double? = null,
    @SerialName("TeeLat3") val teeLat3: Double? = null,
    @SerialName("TeeLon3") val teeLon3: Double? = null,
    @SerialName("TeeLat4") val teeLat4: Double? = null,
    @SerialName("TeeLon4") val teeLon4: Double? = null,
    @SerialName("TeeLat5") val teeLat5: Double? = null,
    @SerialName("TeeLon5") val teeLon5: Double? = null,
    @SerialName("CustomLat1") val customLat1: Double? = null,
    @SerialName("CustomLon1") val customLon1: Double? = null,
    @SerialName("CustomName1") val customName1: String? = null,
    @SerialName("CustomDesc1") val customDesc1: String? = null,
    @SerialName("CustomLat2") val customLat2: Double? = null,
    @SerialName("CustomLon2") val customLon2: Double? = null,
    @SerialName("CustomName2") val customName2: String? = null,
    @SerialName("CustomDesc2") val customDesc2: String? = null,
    @SerialName("CustomLat3") val customLat3: Double? = null,
    @SerialName("CustomLon3") val customLon3: Double? = null,
    @SerialName("CustomName3") val customName3: String? = null,
    @SerialName("CustomDesc3") val customDesc3: String? = null,
    @SerialName("CustomLat4") val customLat4: Double? = null,
    @SerialName("CustomLon4") val customLon4: Double? = null,
    @SerialName("CustomName4") val customName4: String? = null,
    @SerialName("CustomDesc4") val customDesc4: String? = null
) {
    /**
     * The points keyed by their course-data API names (as serialized); points the course lacks are
     * left out rather than stored as null, like IGolfHole.toMap().
     */
    fun toMap(): Map<String, Any> {
        // A HashMap, so entry order is not kept; consumers must read by key.
        val map = HashMap<String, Any>()
        // Keys must match the SerialName values exactly, so the map uses the feed's own spelling.
        map["HoleNumber"] = holeNumber
        map["FrontLat"] = frontLat
        map["FrontLon"] = frontLon
        map["CenterLat"] = centerLat
        map["CenterLon"] = centerLon
        map["BackLat"] = backLat
        map["BackLon"] = backLon
        // The first tee is required and always written, so every map has at least one tee.
        map["TeeLat1"] = teeLat1
        map["TeeLon1"] = teeLon1
        // From here on, each optional field is written only when non-null; a course with two tees
        // yields TeeLat2 and TeeLon2 but no keys for tees 3 to 5.
        teeLat2?.let { map["TeeLat2"] = it }
        teeLon2?.let { map["TeeLon2"] = it }
        teeLat3?.let { map["TeeLat3"] = it }
        teeLon3?.let { map["TeeLon3"] = it }
        teeLat4?.let { map["TeeLat4"] = it }
        teeLon4?.let { map["TeeLon4"] = it }
        teeLat5?.let { map["TeeLat5"] = it }
        teeLon5?.let { map["TeeLon5"] = it }
        // Each custom point's four fields are checked separately, so a point can appear with
        // coordinates but no name or description.
        customLat1?.let { map["CustomLat1"] = it }
        customLon1?.let { map["CustomLon1"] = it }
        customName1?.let { map["CustomName1"] = it }
        customDesc1?.let { map["CustomDesc1"] = it }
        // Second custom point, under the same per-field rule.
        customLat2?.let { map["CustomLat2"] = it }
        customLon2?.let { map["CustomLon2"] = it }
        customName2?.let { map["CustomName2"] = it }
        customDesc2?.let { map["CustomDesc2"] = it }
        // Third custom point, under the same per-field rule.
        customLat3?.let { map["CustomLat3"] = it }
        customLon3?.let { map["CustomLon3"] = it }
        customName3?.let { map["CustomName3"] = it }
        customDesc3?.let { map["CustomDesc3"] = it }
        // Fourth and last custom point, under the same per-field rule.
        customLat4?.let { map["CustomLat4"] = it }
        customLon4?.let { map["CustomLon4"] = it }
        customName4?.let { map["CustomName4"] = it }
        customDesc4?.let { map["CustomDesc4"] = it }
        // Example: a hole with only the required fields gives 9 entries, and a fully filled one
        // gives 33.
        return map
    }
}
