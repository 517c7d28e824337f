/*
 * Contract for an activity that supplies a PermissionsRationaleViewModel.
 */
package ca.renbedor.app.common.activity

import ca.renbedor.app.viewmodels.permissions.PermissionsRationaleViewModel

interface PermissionAwareActivity {
    fun permissionsRationaleViewModel(): PermissionsRationaleViewModel
}
