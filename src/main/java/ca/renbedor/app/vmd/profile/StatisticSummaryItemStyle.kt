/*
 * Color variants that a statistic summary item can be styled with.
 */
package ca.renbedor.app.vmd.profile

enum class StatisticSummaryItemStyle {
    MINT,
    BLUE,
    RED,
    ORANGE,
    GREEN,
    TURQUOISE
}
