/*
 * Names the four tab bar tabs: home, golfers, courses and more.
 */
package ca.renbedor.app.viewmodels.tab

enum class TabButton {
    HOME,
    GOLFERS,
    COURSES,
    MORE
}
