/*
 * Carries the create account data between steps as an immutable data class. The companion helpers
 * return copies with one step's fields filled in and leave the given instance and all other fields
 * as they were, so each step adds to what earlier steps gathered without losing it.
 */
package ca.renbedor.app.viewmodels.loginflow.createaccount

import ca.renbedor.app.model.Gender
import kotlinx.serialization.Serializable

/**
 * What the create account steps gather, handed from one step to the next as JSON: step 1 gives the
 * email, password and newsletter choice, step 2 the names and postal code, step 3 the gender.
 */
@Serializable
data class CreateAccountNavigationData(
    val email: String,
    val password: String,
    val subscribeToNewsletter: Boolean,
    val firstName: String? = null,
    val lastName: String? = null,
    val postalCode: String = "",
    val gender: Gender? = null,
) {
    companion object {
        fun updateUserInfo(
            navigationData: CreateAccountNavigationData,
            firstName: String,
            lastName: String,
            postalCode: String,
        ) = navigationData.copy(firstName = firstName, lastName = lastName, postalCode = postalCode)

        fun updateGender(navigationData: CreateAccountNavigationData, gender: Gender) =
            navigationData.copy(gender = gender)
    }
}
