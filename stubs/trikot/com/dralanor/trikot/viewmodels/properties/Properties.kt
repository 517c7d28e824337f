// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels.properties

/**
 * What a tap runs; [actionContext] is what was tapped (the view), when known.
 */
fun interface ViewModelAction {
    fun execute(actionContext: Any?)

    /**
     * Runs the action without a context.
     */
    fun execute() = execute(null)

    companion object {
        /**
         * Does nothing.
         */
        val none: ViewModelAction = ViewModelAction { }
        @get:JvmName("getNoAction")
        val None: ViewModelAction get() = none
    }
}

/**
 * A value for each state of a control; the states without one fall back to [default].
 */
data class StateSelector<out T>(
    val default: T? = null,
    val highlighted: T? = null,
    val selected: T? = null,
    val disabled: T? = null
) {
    /**
     * True when no state has a value.
     */
    val isEmpty: Boolean
        @JvmName("getIsEmpty") get() = default == null && highlighted == null && selected == null && disabled == null

    fun isEmpty(): Boolean = isEmpty
}

/**
 * A colour from its red, green, blue (0-255) and alpha (0-1) parts.
 */
data class Color(val red: Int, val green: Int, val blue: Int, val alpha: Float = 1f) {
    companion object {
        /**
         * Fully transparent.
         */
        val none: Color = Color(0, 0, 0, 0f)
    }
}

enum class InputTextType {
    TEXT,
    PASSWORD,
    EMAIL,
    NUMBER,
    PHONE_NUMBER,
    MULTILINE
}

/**
 * A keyboard action key tapped in a text input.
 */
enum class InputTextEditorAction {
    DONE,
    NEXT,
    SEARCH,
    SEND,
    GO
}

enum class ImageState {
    NONE,
    LOADING,
    SUCCESS,
    ERROR
}
