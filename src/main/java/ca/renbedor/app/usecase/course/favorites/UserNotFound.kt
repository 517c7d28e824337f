/*
 * Error used when no logged-in user or token user is available.
 */
package ca.renbedor.app.usecase.course.favorites

class UserNotFound : Throwable()
