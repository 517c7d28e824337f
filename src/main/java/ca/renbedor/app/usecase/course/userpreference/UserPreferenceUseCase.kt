/*
 * Declares reading and writing of the user's tee color as a string.
 */
package ca.renbedor.app.usecase.course.userpreference

interface UserPreferenceUseCase {
    fun getTeeColor(): String
    fun setTeeColor(color: String)
}
