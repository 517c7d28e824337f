// Stand-in for the Firebase KTX entry object: the receiver of the remoteConfig extension (no Firebase back end here).
package com.google.firebase.ktx

object Firebase
