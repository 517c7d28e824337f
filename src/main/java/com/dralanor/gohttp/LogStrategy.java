/*
 * Callbacks for logging a request's life: before sending, on success or error responses with
 * status and headers, and on exceptions.
 */
package com.dralanor.gohttp;

import java.util.List;
import java.util.Map;

public interface LogStrategy {

    void logBeforeSendingRequest(GoRequest request);

    /**
     * execute calls this after the executor returns and the request is not cancelled, before the
     * response is transformed.
     */
    void logSuccessResponseReceived(GoRequest request, int statusCode, String responseMessage, Map<String, List<String>> headerFields);

    void logErrorResponseReceived(GoRequest request, int statusCode, String responseMessage, Map<String, List<String>> headerFields, byte[] responseBody);

    void logException(GoRequest request, Throwable t);

    void logCommunicationException(GoRequest request, Throwable t);

}
