/*
 * The five tabs the competition root view model can select.
 */
package ca.renbedor.app.vmd.competition.root

enum class Tab {
    HOME,
    MAP,
    LEADERBOARD,
    TEE_TIME,
    MORE
}
