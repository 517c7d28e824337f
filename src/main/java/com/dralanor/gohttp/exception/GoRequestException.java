package com.dralanor.gohttp.exception;

/**
 * The request could not be sent or its response could not be read (no connection, timeout, I/O
 * error).
 */
public class GoRequestException extends Exception {

    public GoRequestException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
