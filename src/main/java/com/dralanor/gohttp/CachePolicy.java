/*
 * Empty interface; inside GoRequest, the name resolves to GoRequest's nested enum instead.
 */
package com.dralanor.gohttp;

public interface CachePolicy {
}
