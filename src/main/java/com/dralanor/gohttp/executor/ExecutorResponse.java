package com.dralanor.gohttp.executor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * A successful HTTP response as the executor read it: status, reason, headers and the whole body.
 */
public class ExecutorResponse {

    private final int statusCode;
    private final String responseMessage;
    private final Map<String, List<String>> headerFields;
    private final byte[] data;

    public ExecutorResponse(final int statusCode, final String responseMessage,
                            final Map<String, List<String>> headerFields, final byte[] data) {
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

    /**
     * A new stream over the body each call.
     */
    public InputStream getInputStream() {
        return new ByteArrayInputStream(data);
    }
}
