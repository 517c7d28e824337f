/*
 * Lists two permission kinds: camera access and photo library access.
 */
package ca.renbedor.app.service

enum class PermissionType {
    CAMERA,
    PHOTO_LIBRARY
}
