/*
 * Hook that lets a request have authentication data added just before sending.
 */
package com.dralanor.gohttp;

public interface AuthStrategy {

    void addAuthData(final GoRequest request);

}
