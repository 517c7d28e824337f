/*
 * A wider set of preview states that adds an initial state and a denied state.
 */
package ca.renbedor.app.vmd.preview

enum class PreviewState2 {
    INITIAL_STATE,
    LOADING,
    DATA,
    ERROR,
    DENIED
}
