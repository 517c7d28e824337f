/*
 * Holds one course's parsed hole GPS list, vector data and scorecard, together with the raw GPS
 * and vector payloads and optional front and back nine variants. Every per-hole lookup goes
 * through gpsDataForHole and turns fields of the matching entry into Location.Value points. When
 * the hole is absent, these lookups return null. The getJson methods re-encode the raw payloads
 * with the default Json instance. The front and back variants give null when their payload is
 * missing.
 */
package ca.renbedor.app.model.igolf

import ca.renbedor.app.model.igolf.gpsdetails.IGolfGPSList
import ca.renbedor.app.model.igolf.gpsvectordata.IGolfVectorGPSObject
import ca.renbedor.app.model.igolf.scorecard.IGolfScorecard
import ca.renbedor.app.service.location.Location
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class IGolfGPSData(
	val gpsData: List<IGolfGPSList>,
	val vectorData: IGolfVectorGPSObject,
	val rawGpsData: IGolfGPSDetails,
	val rawVectorData: IGolfGPSVectorData,
	val scorecard: IGolfScorecard,
	val courseId: String,
	val frontCourseId: String? = null,
	val backCourseId: String? = null,
	val rawFrontGpsData: IGolfGPSDetails? = null,
	val rawBackGpsData: IGolfGPSDetails? = null,
	val rawFrontVectorData: IGolfGPSVectorData? = null,
	val rawBackVectorData: IGolfGPSVectorData? = null,
) {
	// Custom point names that are not treated as hazards; serialized, but kept out of equals/copy
	private val excludedHazardNames: List<String> = listOf("None")

	fun toJson(): String {
		return Json.encodeToString(serializer(), this)
	}

	/**
	 * The flag is taken as the entry's center coordinates.
	 */
	fun flagLocation(holeNumber: Int): Location.Value? {
		gpsDataForHole(holeNumber)?.let {
			return Location.Value(it.centerLat, it.centerLon)
		}
		return null
	}

	fun startHoleLocation(holeNumber: Int): Location.Value? {
		gpsDataForHole(holeNumber)?.let {
			return Location.Value(it.teeLat1, it.teeLon1)
		}
		return null
	}

	fun endHoleLocation(holeNumber: Int): Location.Value? {
		gpsDataForHole(holeNumber)?.let {
			return Location.Value(it.backLat, it.backLon)
		}
		return null
	}

	/**
	 * The back of the green is the same point as endHoleLocation, so changing one changes both.
	 */
	fun backGreenLocation(holeNumber: Int): Location.Value? {
		return endHoleLocation(holeNumber)
	}

	fun frontGreenLocation(holeNumber: Int): Location.Value? {
		gpsDataForHole(holeNumber)?.let {
			return Location.Value(it.frontLat, it.frontLon)
		}
		return null
	}

	/**
	 * Checks up to four custom points. For example, if name2 is "None" and point 3 lacks a
	 * latitude, at most two points remain. Returns null only for an unknown hole, and an empty
	 * list when no point qualifies.
	 */
	fun hazardLocations(holeNumber: Int): List<Location.Value>? {
		gpsDataForHole(holeNumber)?.let {
			return listOfNotNull(
				getHazardLocation(it.customName1, it.customLat1, it.customLon1),
				getHazardLocation(it.customName2, it.customLat2, it.customLon2),
				getHazardLocation(it.customName3, it.customLat3, it.customLon3),
				getHazardLocation(it.customName4, it.customLat4, it.customLon4),
			)
		}
		return null
	}

	/**
	 * Linear scan; if hole numbers repeat, the first match wins.
	 */
	fun gpsDataForHole(holeNumber: Int): IGolfGPSList? {
		return gpsData.firstOrNull { it.holeNumber == holeNumber }
	}

	fun getJsonGpsData(): String {
		return Json.encodeToString(IGolfGPSDetails.serializer(), rawGpsData)
	}

	fun getJsonVectorData(): String {
		return Json.encodeToString(IGolfGPSVectorData.serializer(), rawVectorData)
	}

	fun getJsonFrontGpsData(): String? {
		return rawFrontGpsData?.let { Json.encodeToString(IGolfGPSDetails.serializer(), it) }
	}

	fun getJsonFrontVectorData(): String? {
		return rawFrontVectorData?.let { Json.encodeToString(IGolfGPSVectorData.serializer(), it) }
	}

	fun getJsonBackGpsData(): String? {
		return rawBackGpsData?.let { Json.encodeToString(IGolfGPSDetails.serializer(), it) }
	}

	fun getJsonBackVectorData(): String? {
		return rawBackVectorData?.let { Json.encodeToString(IGolfGPSVectorData.serializer(), it) }
	}

	/**
	 * A point is kept only when its name counts as a hazard and both coordinates are present.
	 */
	private fun getHazardLocation(name: String?, lat: Double?, lon: Double?): Location.Value? {
		return if (isHazard(name) && lat != null && lon != null) {
			Location.Value(lat, lon)
		} else null
	}

	/**
	 * A null name is never a hazard. Exclusion needs an exact, case-sensitive match.
	 */
	private fun isHazard(name: String?): Boolean {
		return name != null && !excludedHazardNames.contains(name)
	}

}
