package com.dranotix.authenticationsdk.internal.di

/** The SDK's components by consumer key, registered when a client is built. */
object SingletonComponentProvider {
    val componentsMap: MutableMap<String, Any> = mutableMapOf()
}
