/*
 * Enumerates the kinds of advanced-statistic rows, matching values of AdvancedStatViewModel.type.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

enum class AdvancedStatViewModelType {
    STROKE_SELECTOR,
    ON_OFF_GROUP,
    FAIRWAY_ACCURACY,
    PICKER,
    INPUT
}
