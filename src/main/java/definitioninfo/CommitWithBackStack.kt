/*
 * The back stack entry is named with the class's fully qualified binary name, so every transaction
 * tagged with the same class shares that name when a later pop looks it up by name.
 */
package definitioninfo

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit

/**
 * Runs [body] in one transaction (reordering allowed) that goes on the back stack under the name
 * of [backStackTag], so Back returns to the screen underneath.
 */
inline fun FragmentManager.commitWithBackStack(
    backStackTag: Class<*>,
    body: FragmentTransaction.() -> Unit
) {
    commit {
        setReorderingAllowed(true)
        body()
        addToBackStack(backStackTag.name)
    }
}
