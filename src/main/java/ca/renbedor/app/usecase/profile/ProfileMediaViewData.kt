/*
 * Holds one profile media entry: its id, the poster's social info, an image URL and a video flag.
 */
package ca.renbedor.app.usecase.profile

import ca.renbedor.app.repository.SocialBasicInfo

data class ProfileMediaViewData(val uniqueId: String,
                                val socialBasicInfo: SocialBasicInfo,
                                val imageUrl: String, val isVideo: Boolean)
