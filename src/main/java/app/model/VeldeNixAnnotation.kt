/*
 * Plain data for one area of the finder, pairing a code name and title with its AnnotationType.
 */
package app.model

/**
 * One area of the visual rules finder. The type names the picture button it belongs to and is
 * stored under its constant name.
 */
data class VeldeNixAnnotation(
    val codeName: String,
    val title: String,
    val type: AnnotationType
) {
    /**
     * Values are stored under the constant name, so renaming a constant no longer matches values
     * already stored.
     */
    enum class AnnotationType {
        GENERAL_AREA,
        TEEING_AREA,
        PENALTY_AREA,
        PUTTING_GREEN,
        BUNKER,
        EQUIPMENT,
        OUT_OF_BOUNDS,
        BALL,
        COMMITTEE_HELP,
        OTHER_RULES
    }
}
