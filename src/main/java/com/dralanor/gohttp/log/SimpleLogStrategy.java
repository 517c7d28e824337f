/*
 * Builds plain-text log messages for the stages of a request and writes them through a
 * caller-supplied LoggerAdapter. The mutable loggingParts set decides which parts are written:
 * each public callback checks its parts and builds one message per enabled part in a fresh
 * StringBuilder. Every message starts with a request ID prefix, followed by tab-indented lines
 * built by newLine and appendField. Before-request and success entries go to i, and error and
 * exception entries go to e.
 */
package com.dralanor.gohttp.log;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.LogStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SimpleLogStrategy implements LogStrategy {

    /**
     * Each constant enables one independent log message; the constants' grouping only documents
     * which callback reads them.
     */
    public enum LoggingPart {
        // General errors
        EXCEPTIONS,
        COMMUNICATION_ERRORS,

        // Error response
        ERROR_RESPONSE_STATUS_CODE,
        ERROR_RESPONSE_HEADERS,
        ERROR_RESPONSE_BODY,

        // Success response
        SUCCESS_RESPONSE_STATUS_CODE,
        SUCCESS_RESPONSE_HEADERS,

        // Before request
        BEFORE_REQUEST_URL,
        BEFORE_REQUEST_HEADERS
    }

    /**
     * Bridges to whatever logging backend the caller uses. i receives informational entries, and e
     * receives errors, with the three-argument form used when a stack trace should be logged.
     */
    public interface LoggerAdapter {
        void i(String tag, String logMessage);
        void e(String tag, String logMessage);
        void e(String tag, String logMessage, Throwable throwable);
    }

    /**
     * Built once in a static block and wrapped unmodifiable, so the shared default cannot be
     * changed through getLoggingParts; by default only exceptions, communication errors and error
     * status codes are logged.
     */
    private static final Set<LoggingPart> DEFAULT_LOGGING_PARTS;
    static {
        Set<LoggingPart> tempLoggingPart = new HashSet<LoggingPart>();
        tempLoggingPart.add(LoggingPart.EXCEPTIONS);
        tempLoggingPart.add(LoggingPart.COMMUNICATION_ERRORS);
        tempLoggingPart.add(LoggingPart.ERROR_RESPONSE_STATUS_CODE);
        DEFAULT_LOGGING_PARTS = Collections.unmodifiableSet(tempLoggingPart);
    }

    private static String LOG_TAG = SimpleLogStrategy.class.getName();

    private final LoggerAdapter logger;
    /**
     * Starts as the shared default and is read on every callback; replace it through
     * setLoggingParts instead of mutating the returned set.
     */
    private Set<LoggingPart> loggingParts = DEFAULT_LOGGING_PARTS;


    public SimpleLogStrategy(LoggerAdapter logger) {
        this.logger = logger;
    }


    public Set<LoggingPart> getLoggingParts() {
        return loggingParts;
    }

    /**
     * Keeps the given set as-is, so later changes to it change what is logged; a null set makes
     * every callback throw NullPointerException at contains.
     */
    public void setLoggingParts(Set<LoggingPart> loggingParts) {
        this.loggingParts = loggingParts;
    }


    @Override
    public void logBeforeSendingRequest(GoRequest goRequest) {
        // The URL and the request headers are logged as two separate messages, each with its own
        // ID prefix.
        if (loggingParts.contains(LoggingPart.BEFORE_REQUEST_URL)) {
            StringBuilder logStrBuilder = new StringBuilder();
            appendField(logStrBuilder, goRequest, "REQUESTING URL", goRequest.getUrl());
            logger.i(LOG_TAG, logStrBuilder.toString());
        }
        if (loggingParts.contains(LoggingPart.BEFORE_REQUEST_HEADERS)) {
            StringBuilder logStrBuilder = new StringBuilder();
            // createRequestHeadersLogStr returns the finished text, so no separate toString is
            // needed here.
            logger.i(LOG_TAG, createRequestHeadersLogStr(logStrBuilder, null, goRequest.getHeaders()));
        }
    }

    @Override
    public void logSuccessResponseReceived(GoRequest goRequest, int statusCode, String statusReason, Map<String, List<String>> headers) {
        if (loggingParts.contains(LoggingPart.SUCCESS_RESPONSE_STATUS_CODE)) {
            StringBuilder logStrBuilder = new StringBuilder();
            appendResponseStatusResponse(logStrBuilder, goRequest, statusCode, statusReason);
            logger.i(LOG_TAG, logStrBuilder.toString());
        }
        if (loggingParts.contains(LoggingPart.SUCCESS_RESPONSE_HEADERS)) {
            StringBuilder logStrBuilder = new StringBuilder();
            // The return value is ignored here because the helper has already written into
            // logStrBuilder.
            appendResponseHeadersLogStr(logStrBuilder, null, headers);
            logger.i(LOG_TAG, logStrBuilder.toString());
        }
    }

    @Override
    public void logErrorResponseReceived(GoRequest goRequest, int statusCode, String statusReason, Map<String, List<String>> headers, byte[] data) {
        if (loggingParts.contains(LoggingPart.ERROR_RESPONSE_STATUS_CODE)) {
            StringBuilder logStrBuilder = new StringBuilder();
            appendResponseStatusResponse(logStrBuilder, goRequest, statusCode, statusReason);
            logger.e(LOG_TAG, logStrBuilder.toString());
        }
        if (loggingParts.contains(LoggingPart.ERROR_RESPONSE_HEADERS)) {
            StringBuilder logStrBuilder = new StringBuilder();
            appendResponseHeadersLogStr(logStrBuilder, null, headers);
            logger.e(LOG_TAG, logStrBuilder.toString());
        }
        if (loggingParts.contains(LoggingPart.ERROR_RESPONSE_BODY)) {
            StringBuilder logStrBuilder = new StringBuilder();
            newLine(logStrBuilder, goRequest);
            // The body bytes are decoded with the platform default charset.
            logStrBuilder.append("RESPONSE BODY -->").append(new String(data)).append("<-- RESPONSE BODY");
            logger.e(LOG_TAG, logStrBuilder.toString());
        }
    }

    @Override
    public void logException(GoRequest goRequest, Throwable throwable) {
        if (loggingParts.contains(LoggingPart.EXCEPTIONS)) {
            // The true flag makes the stack trace go to the logger, while communication exceptions
            // pass false and log only the class name, message and URL.
            logException(goRequest, throwable, true);
        }
    }

    @Override
    public void logCommunicationException(GoRequest goRequest, Throwable throwable) {
        if (loggingParts.contains(LoggingPart.COMMUNICATION_ERRORS)) {
            logException(goRequest, throwable, false);
        }
    }


    //
    // Private methods
    //

    private void logException(GoRequest goRequest, Throwable throwable, boolean appendStackTrace) {
        if (loggingParts.contains(LoggingPart.EXCEPTIONS)) {
            StringBuilder logStrBuilder = new StringBuilder();
            // Each field lands on its own tab-indented line, for example "[REQUEST ID: 1f]
            // \n\tREQUEST EXCEPTION: java.io.IOException".
            appendField(logStrBuilder, goRequest, "REQUEST EXCEPTION", throwable.getClass().getName());
            appendField(logStrBuilder, goRequest, "MESSAGE", throwable.getMessage());
            appendField(logStrBuilder, goRequest, "REQUESTED URL", goRequest.getUrl());

            if (appendStackTrace) {
                logger.e(LOG_TAG, logStrBuilder.toString(), throwable);
            } else {
                logger.e(LOG_TAG, logStrBuilder.toString());
            }
        }
    }

    private void appendField(StringBuilder logStrBuilder, GoRequest goRequest, String field, String value) {
        newLine(logStrBuilder, goRequest);
        logStrBuilder.append(field).append(": ").append(value);
    }

    private void newLine(StringBuilder logStrBuilder, GoRequest goRequest) {
        // Only the first line of a message gets the ID prefix, because after that the builder is
        // no longer empty.
        if (logStrBuilder.length() == 0) {
            appendIdPrefix(logStrBuilder, goRequest);
        }
        logStrBuilder.append("\n\t");
    }

    private void appendIdPrefix(StringBuilder logStrBuilder, GoRequest goRequest) {
        // The identity hash code in hex gives all entries for the same GoRequest object the same
        // ID, so separate messages can be matched up.
        logStrBuilder.append("[REQUEST ID: ")
                .append(Integer.toHexString(System.identityHashCode(goRequest)))
                .append("] ");
    }

    private void appendResponseStatusResponse(StringBuilder logStrBuilder, GoRequest goRequest, int statusCode,
                                              String statusReason) {
        appendField(logStrBuilder, goRequest, "RESPONSE: ", "");
        logStrBuilder.append(statusCode).append(" ").append(statusReason);
        appendField(logStrBuilder, goRequest, "REQUESTED URL", goRequest.getUrl());
    }

    private String appendResponseHeadersLogStr(StringBuilder logStrBuilder, GoRequest goRequest, Map<String, List<String>> headers) {
        List<String> headersList = new ArrayList<String>();
        // Each value of a header with several values becomes its own line, so "Set-Cookie" with
        // two values gives two lines.
        for (Map.Entry<String, List<String>> responseHeaderEntry : headers.entrySet()) {
            String fieldName = responseHeaderEntry.getKey();
            for (String fieldValue : responseHeaderEntry.getValue()) {
                headersList.add(fieldName + ": " + fieldValue);
            }
        }
        return getHeadersLogString(logStrBuilder, goRequest, headersList);
    }

    private String createRequestHeadersLogStr(StringBuilder logStrBuilder, GoRequest goRequest, Map<String, String> headers) {
        List<String> headersList = new ArrayList<String>();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            headersList.add(header.getKey() + ": " + header.getValue());
        }
        return getHeadersLogString(logStrBuilder, goRequest, headersList);
    }

    private String getHeadersLogString(StringBuilder logStrBuilder, GoRequest goRequest, List<String> headersList) {
        // Sort headers so they will appear in alphabetical order
        Collections.sort(headersList);
        newLine(logStrBuilder, goRequest);
        logStrBuilder.append("HEADERS -->");
        for (String headerStr : headersList) {
            newLine(logStrBuilder, goRequest);
            logStrBuilder.append(headerStr);
        }
        newLine(logStrBuilder, goRequest);
        logStrBuilder.append("<-- HEADERS");
        return logStrBuilder.toString();
    }

}
