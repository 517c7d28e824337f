// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative

import kotlin.reflect.KClass

/**
 * Marks a view model class whose published properties extend those of [superClass].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class PublishedSubClass(val superClass: KClass<*>)
