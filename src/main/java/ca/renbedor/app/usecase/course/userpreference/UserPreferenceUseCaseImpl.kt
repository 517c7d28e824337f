/*
 * Reads and writes the tee color directly through the user preference repository's teeColor
 * property.
 */
package ca.renbedor.app.usecase.course.userpreference

import ca.renbedor.app.repository.UserPreferenceRepository

class UserPreferenceUseCaseImpl(private val userPreferenceRepository: UserPreferenceRepository) : UserPreferenceUseCase {
    override fun getTeeColor(): String {
        // A missing stored color comes back as an empty string, never as null.
        return userPreferenceRepository.teeColor.orEmpty()
    }

    override fun setTeeColor(color: String) {
        userPreferenceRepository.teeColor = color
    }
}
