/*
 * Implements every LogStrategy callback as an empty method, so a request using it produces no log
 * output before sending, on success or error responses, or on exceptions. It can stand in wherever
 * a LogStrategy is needed but logging is unwanted.
 */
package com.dralanor.gohttp.log;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.LogStrategy;

import java.util.List;
import java.util.Map;

public class DummyLogStrategy implements LogStrategy {

    @Override
    public void logBeforeSendingRequest(GoRequest goRequest) {
    }

    @Override
    public void logSuccessResponseReceived(GoRequest goRequest, int responseCode, String responseMessage, Map<String, List<String>> headers) {
    }

    @Override
    public void logErrorResponseReceived(GoRequest goRequest, int responseCode, String responseMessage, Map<String, List<String>> headers, byte[] data) {
    }

    @Override
    public void logException(GoRequest goRequest, Throwable throwable) {
    }

    @Override
    public void logCommunicationException(GoRequest goRequest, Throwable throwable) {
    }
}
