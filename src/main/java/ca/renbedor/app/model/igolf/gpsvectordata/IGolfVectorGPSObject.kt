/*
 * Models one course's vector GPS layers as decoded from JSON, with each surface type (background,
 * clubhouse, trees, sand, water bodies and so on) held as an optional shape collection, plus
 * optional hole data and a required hole count. toMap turns the decoded object into a string-keyed
 * map of nested maps. It uses the same key names as the JSON and leaves out any layer that was
 * absent.
 */
package ca.renbedor.app.model.igolf.gpsvectordata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except holeCount defaults to null, so a missing JSON key decodes to null, while a
 * missing HoleCount makes decoding fail.
 */
@Serializable
data class IGolfVectorGPSObject(
    @SerialName("Background")
    val background: IGolfShapes? = null,
    @SerialName("Clubhouse")
    val clubhouse: IGolfShapes? = null,
    @SerialName("Tree")
    val tree: IGolfShapes? = null,
    @SerialName("Rock")
    val rock: IGolfShapes? = null,
    @SerialName("Lava")
    val lava: IGolfShapes? = null,

    @SerialName("Creek")
    val creek: IGolfShapes? = null,
    @SerialName("Bridge")
    val bridge: IGolfShapes? = null,
    @SerialName("Vegetation")
    val vegetation: IGolfShapes? = null,
    @SerialName("Sand")
    val sand: IGolfShapes? = null,
    @SerialName("Path")
    val path: IGolfShapes? = null,

    @SerialName("Ocean")
    val ocean: IGolfShapes? = null,
    @SerialName("Pond")
    val pond: IGolfShapes? = null,
    @SerialName("Lake")
    val lake: IGolfShapes? = null,
    @SerialName("Water")
    val water: IGolfShapes? = null,


    @SerialName("Holes")
    val holes: IGolfHoles? = null,
    @SerialName("HoleCount")
    val holeCount: Int,
) {
    /**
     * Map values are typed as non-null Any, so null layers are skipped rather than stored; for
     * example, an object with only tree set and holeCount 18 yields {"Tree": tree.toMap(),
     * "HoleCount": 18}.
     */
    fun toMap(): Map<String, Any> {
        // HashMap gives no ordering guarantee, so readers must look entries up by key rather than
        // rely on layer order.
        val bundleMap = HashMap<String, Any>()
        if (background != null) {
            bundleMap["Background"] = background.toMap()
        }
        if (clubhouse != null) {
            bundleMap["Clubhouse"] = clubhouse.toMap()
        }
        if (tree != null) {
            bundleMap["Tree"] = tree.toMap()
        }
        if (rock != null) {
            bundleMap["Rock"] = rock.toMap()
        }
        if (lava != null) {
            bundleMap["Lava"] = lava.toMap()
        }
        if (creek != null) {
            bundleMap["Creek"] = creek.toMap()
        }
        if (bridge != null) {
            bundleMap["Bridge"] = bridge.toMap()
        }
        if (vegetation != null) {
            bundleMap["Vegetation"] = vegetation.toMap()
        }
        if (sand != null) {
            bundleMap["Sand"] = sand.toMap()
        }
        if (path != null) {
            bundleMap["Path"] = path.toMap()
        }
        if (ocean != null) {
            bundleMap["Ocean"] = ocean.toMap()
        }
        if (pond != null) {
            bundleMap["Pond"] = pond.toMap()
        }
        if (lake != null) {
            bundleMap["Lake"] = lake.toMap()
        }
        if (water != null) {
            bundleMap["Water"] = water.toMap()
        }
        if (holes != null) {
            bundleMap["Holes"] = holes.toMap()
        }
        // Written unconditionally because holeCount is non-nullable, making this the one key every
        // result contains.
        bundleMap["HoleCount"] = holeCount

        return bundleMap
    }
}
