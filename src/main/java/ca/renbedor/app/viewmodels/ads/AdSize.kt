/*
 * Pairs each ad format with a fixed width and height, which are read together as one size.
 */
package ca.renbedor.app.viewmodels.ads

/**
 * The ad formats the app shows, with their size in dp: the standard banner (320 x 50), the large
 * banner (320 x 100) and the medium rectangle (300 x 250).
 */
enum class AdSize(val width: Int, val height: Int) {
    BANNER(320, 50),
    LARGE_BANNER(320, 100),
    MEDIUM_RECTANGLE(300, 250)
}
