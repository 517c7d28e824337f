package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

/**
 * Defines the type of GPS page type to display
 */
enum class HoleByHoleGPSPageType {
    I_GOLF,
    SATELLITE
}
