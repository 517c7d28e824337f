/*
 * Holds the presenter's view, which is null whenever no screen is attached.
 */
package com.dranotix.tickets.base

/**
 * Base of the SDK's presenters: the view they drive, set when the screen is created and cleared
 * when it goes away.
 */
abstract class BasePresenter<V> {
    var view: V? = null
}
