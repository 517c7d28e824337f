/*
 * Single-method source of an int count, with no coroutine involved.
 */
package app.repository;

public interface CountSource {
    int count();
}
