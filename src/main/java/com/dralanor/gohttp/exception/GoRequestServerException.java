package com.dralanor.gohttp.exception;

import java.util.List;
import java.util.Map;

/**
 * The server answered with an error status (400 and above). Carries the status, the reason and the
 * body the server sent.
 */
public class GoRequestServerException extends Exception {

    private final int statusCode;
    private final String responseMessage;
    private final Map<String, List<String>> headerFields;
    private final byte[] data;

    public GoRequestServerException(final int statusCode, final String responseMessage,
                                    final Map<String, List<String>> headerFields, final byte[] data) {
        super("HTTP " + statusCode + " " + responseMessage);
        this.statusCode = statusCode;
        this.responseMessage = responseMessage;
        this.headerFields = headerFields;
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public byte[] getData() {
        return data;
    }
}
