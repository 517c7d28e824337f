/*
 * Declares a profile screen that adds nothing to ProfileFragment.
 */
package ca.renbedor.app.profile

class MemberProfileFragment : ProfileFragment()
