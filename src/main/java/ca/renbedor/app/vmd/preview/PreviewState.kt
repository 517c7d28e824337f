/*
 * Names the loading, error and data states a preview can be put in.
 */
package ca.renbedor.app.vmd.preview

enum class PreviewState {
    LOADING,
    ERROR,
    DATA,
}
