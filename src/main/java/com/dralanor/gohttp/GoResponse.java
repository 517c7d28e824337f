package com.dralanor.gohttp;

import java.util.List;
import java.util.Map;

/**
 * Result of GoRequest.execute: the object the transformer made from the body, with the status code
 * and the header fields of the HTTP response.
 */
public class GoResponse<T> {

    private final T data;
    private int statusCode;
    private Map<String, List<String>> headerFields;

    /**
     * The data is unchecked: transformers pass what they parsed for the request's class.
     */
    @SuppressWarnings("unchecked")
    public GoResponse(final Object data) {
        this.data = (T) data;
    }

    public T get() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public void setHeaderFields(final Map<String, List<String>> headerFields) {
        this.headerFields = headerFields;
    }
}
