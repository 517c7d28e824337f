/*
 * Holds everything one HTTP call needs (URL, query and body params, headers, raw or streamed body,
 * timeouts and options) and runs it through pluggable strategies. Builder gathers settings and
 * create() copies them onto a new request, supplying DummyLogStrategy and OkHttpGoRequestExecutor
 * when none were set. execute validates, lets the AuthStrategy add data, logs, passes the request
 * to the executor, logs the response, turns it into a GoResponse of the target class and copies
 * status and headers onto it. cancel sets a flag that execute checks after the network call and
 * after transforming, returning null if it is set. Param maps are URL-encoded as UTF-8 key=value
 * pairs joined by '&'.
 */
package com.dralanor.gohttp;

import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;
import com.dralanor.gohttp.executor.ExecutorResponse;
import com.dralanor.gohttp.executor.GoRequestExecutor;
import com.dralanor.gohttp.executor.OkHttpGoRequestExecutor;
import com.dralanor.gohttp.internal.GoRequestValidator;
import com.dralanor.gohttp.log.DummyLogStrategy;
import com.dralanor.gohttp.transformer.Transformer;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GoRequest {

    /**
     * Charset used both for URL-encoding params and for turning encoded body params into bytes.
     */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    public enum Method {
        GET, POST, DELETE, PUT, HEAD, PATCH
    }

    /**
     * Nested here, this enum takes the place of the top-level CachePolicy interface throughout
     * this class, including in the cachePolicy field and its accessors.
     */
    public enum CachePolicy {
        USE_PROTOCOL_CACHE_POLICY,
        RELOAD_IGNORING_CACHE_DATA
    }

    public enum Compression {
        NONE(null),
        GZIP("gzip"),
        DEFLATE("deflate");

        /**
         * Each constant carries a token for its compression; NONE carries null, so callers of
         * getHeaderValue must handle null.
         */
        Compression(final String headerValue) {
            this.headerValue = headerValue;
        }

        private String headerValue;

        public String getHeaderValue() {
            return headerValue;
        }
    }

    /**
     * Instances are made only through Builder.create().
     */
    private GoRequest() {

    }

    private String url;
    /**
     * Target type handed to the transformer when building the GoResponse.
     */
    private Class clazz;
    private Map<String, String> queryParams;
    private Map<String, String> bodyParams;
    private Map<String, String> headers;
    private Method method;
    private byte[] body;
    /**
     * Streamed alternative to body; getEncodedBody does not read it, so whatever sends the request
     * must.
     */
    private InputStream bodyInputStream;
    private String bodyContentType;
    private Compression bodyCompression = Compression.NONE;
    private String defaultResponseCharset;
    private LogStrategy logStrategy;
    private AuthStrategy authStrategy;
    private Transformer transformer;
    private GoRequestExecutor goRequestExecutor;
    /**
     * Set by cancel and read by execute between its steps; once true it is never reset.
     */
    private boolean isCancelled = false;
    private boolean deduceBodyLength = false;
    /**
     * Stays 0 when the builder never sets it.
     */
    private long timeout;
    private CachePolicy cachePolicy;
    private boolean followRedirects = true;

    /**
     * Steps run in a fixed order: validate, add auth, log, send, check cancel, log success,
     * transform, check cancel, copy status and headers. A null return means the request was
     * cancelled, not that it failed.
     */
    public <T> GoResponse<T> execute() throws GoRequestException, InterruptedException, GoRequestServerException {
        // Validation runs before auth data is added, so the auth strategy works on a request that
        // has already passed these checks.
        GoRequestValidator.validate(this);

        if (authStrategy != null) {
            // Auth data is added before logging and sending, so both the log and the executor see
            // it; with no strategy the request goes out unchanged.
            authStrategy.addAuthData(this);
        }

        // Never null for requests built by Builder, which substitutes DummyLogStrategy.
        logStrategy.logBeforeSendingRequest(this);

        final ExecutorResponse executorResponse = goRequestExecutor.execute(this);

        // A cancel during the network call makes execute return null without logging the response
        // or running the transformer.
        if (isCancelled()) {
            return null;
        }

        logStrategy.logSuccessResponseReceived(this, executorResponse.getStatusCode(),
                executorResponse.getResponseMessage(), executorResponse.getHeaderFields());

        // The transformer is not defaulted by Builder.create(), so it must be set before execute;
        // it gets the raw executor response and the target class.
        final GoResponse goResponse = transformer.transform(executorResponse, clazz);

        if (isCancelled()) {
            return null;
        }

        // Status and headers are copied after transforming, so transformers need not set them and
        // any values they did set are overwritten.
        goResponse.setHeaderFields(executorResponse.getHeaderFields());
        goResponse.setStatusCode(executorResponse.getStatusCode());

        return goResponse;
    }

    /**
     * Only sets the flag; a running executor call carries on and the result is dropped at the next
     * check in execute.
     */
    public void cancel() {
        isCancelled = true;
    }

    /**
     * Sets the flag first, then asks the executor to disconnect this request, so execute sees the
     * cancel once the executor returns.
     */
    public void cancelAndDisconnect() {
        cancel();
        goRequestExecutor.disconnect(this);
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    /**
     * Appends '?' and the encoded query only when the map has entries; e.g. "/search" with q="a b"
     * becomes "/search?q=a+b", since URLEncoder writes spaces as '+'.
     */
    public String getEncodedUrl() {
        final StringBuilder encodedUrl = new StringBuilder(this.getUrl());

        if (getQueryParams() != null && !getQueryParams().isEmpty()) {
            encodedUrl.append("?").append(getEncodedQueryParams());
        }

        return encodedUrl.toString();
    }

    /**
     * A raw body wins over body params; with neither, an empty array is returned, never null.
     */
    public byte[] getEncodedBody() throws UnsupportedEncodingException {
        byte[] encodedBody = new byte[0];

        if (getBody() != null) {
            encodedBody = getBody();
        } else if (getBodyParams() != null && !getBodyParams().isEmpty()) {
            encodedBody = getEncodedBodyParams().getBytes(DEFAULT_PARAMS_ENCODING);
        }

        return encodedBody;
    }

    private String getEncodedQueryParams() {
        return encodeParams(getQueryParams());
    }

    private String getEncodedBodyParams() {
        return encodeParams(getBodyParams());
    }

    /**
     * Each key and value is URL-encoded, followed by '=' and '&', and the final '&' is cut off:
     * {a:"1", b:"x y"} gives "a=1&b=x+y", in the map's iteration order, which a HashMap does not
     * fix. A null or empty map yields "".
     */
    private String encodeParams(final Map<String, String> params) {
        if (params != null) {
            final StringBuilder encodedParams = new StringBuilder();

            try {
                for (final Map.Entry<String, String> entry : params.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), DEFAULT_PARAMS_ENCODING));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), DEFAULT_PARAMS_ENCODING));
                    encodedParams.append('&');
                }
                final String encodedUrlAsString = encodedParams.toString();

                return encodedUrlAsString.length() > 0 && encodedUrlAsString.charAt(encodedUrlAsString.length() - 1) == '&' ?
                        encodedUrlAsString.substring(0, encodedUrlAsString.length() - 1) : encodedUrlAsString;
            } catch (final UnsupportedEncodingException e) {
                // UTF-8 is always supported by Java, so this checked exception is only wrapped as
                // unchecked.
                throw new RuntimeException("Encoding not supported: " + DEFAULT_PARAMS_ENCODING, e);
            }
        }

        return "";
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setClass(final Class clazz) {
        this.clazz = clazz;
    }

    public void setQueryParams(final Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    public void setBodyParams(final Map<String, String> bodyParams) {
        this.bodyParams = bodyParams;
    }

    public void setHeaders(final Map<String, String> headers) {
        this.headers = headers;
    }

    public void setMethod(final Method method) {
        this.method = method;
    }

    public void setBody(final byte[] body) {
        this.body = body;
    }

    public void setBody(final String body) {
        // String.getBytes() uses the platform default charset, unlike body params, which are
        // encoded as UTF-8.
        this.body = body.getBytes();
    }

    public void setBodyInputStream(final InputStream bodyInputStream) {
        this.bodyInputStream = bodyInputStream;
    }

    public void setBodyContentType(final String bodyContentType) {
        this.bodyContentType = bodyContentType;
    }

    public void setBodyCompression(final Compression bodyCompression) {
        this.bodyCompression = bodyCompression;
    }

    public void setDefaultResponseCharset(final String defaultResponseCharset) {
        this.defaultResponseCharset = defaultResponseCharset;
    }

    public void setLogStrategy(final LogStrategy logStrategy) {
        this.logStrategy = logStrategy;
    }

    public void setAuthStrategy(final AuthStrategy authStrategy) {
        this.authStrategy = authStrategy;
    }

    public void setTransformer(final Transformer transformer) {
        this.transformer = transformer;
    }

    public void setRequestExecutor(final GoRequestExecutor goRequestExecutor) {
        this.goRequestExecutor = goRequestExecutor;
    }

    public void setTimeout(final long timeout) {
        this.timeout = timeout;
    }

    public void setDeduceBodyLength(final boolean deduceBodyLength) {
        this.deduceBodyLength = deduceBodyLength;
    }

    public String getUrl() {
        return url;
    }

    public Class getClazz() {
        return clazz;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Method getMethod() {
        return method;
    }

    public byte[] getBody() {
        return body;
    }

    public InputStream getBodyInputStream() {
        return bodyInputStream;
    }

    public String getBodyContentType() {
        return bodyContentType;
    }

    public Compression getBodyCompression() {
        return bodyCompression;
    }

    public String getDefaultResponseCharset() {
        return defaultResponseCharset;
    }

    public LogStrategy getLogStrategy() {
        return logStrategy;
    }

    public AuthStrategy getAuthStrategy() {
        return authStrategy;
    }

    public Transformer getTransformer() {
        return transformer;
    }

    public GoRequestExecutor getGoRequestExecutor() {
        return goRequestExecutor;
    }

    public long getTimeout() {
        return timeout;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public void setCachePolicy(final CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public void setFollowRedirects(final boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    /**
     * True only when a streamed body is present and the deduce flag is on; a byte-array body never
     * qualifies.
     */
    public boolean canDeduceBodyLength() {
        return getBodyInputStream() != null && deduceBodyLength;
    }

    /**
     * Creates the map on first use; a repeated key replaces the earlier value, and if a map was
     * passed to setQueryParams the entry goes into that same map.
     */
    public void addQueryParam(final String key, final String value) {
        if (this.queryParams == null) {
            this.queryParams = new HashMap<>();
        }

        this.queryParams.put(key, value);
    }

    public void addBodyParam(final String key, final String value) {
        if (this.bodyParams == null) {
            this.bodyParams = new HashMap<>();
        }

        this.bodyParams.put(key, value);
    }

    public void addHeader(final String key, final String value) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }

        this.headers.put(key, value);
    }

    @Override
    public String toString() {
        // Includes the encoded URL and the body decoded with the default charset; cachePolicy,
        // followRedirects and bodyCompression are not shown.
        return "GoRequest{" +
                "encodedUrl='" + getEncodedUrl() + '\'' +
                ", url='" + url + '\'' +
                ", clazz=" + clazz +
                ", queryParams=" + queryParams +
                ", bodyParams=" + bodyParams +
                ", headers=" + headers +
                ", method=" + method +
                ", body=" + (body == null ? "" : new String(body)) +
                ", bodyInputStream=" + bodyInputStream +
                ", bodyContentType='" + bodyContentType + '\'' +
                ", defaultResponseCharset='" + defaultResponseCharset + '\'' +
                ", logStrategy=" + logStrategy +
                ", authStrategy=" + authStrategy +
                ", transformer=" + transformer +
                ", goRequestExecutor=" + goRequestExecutor +
                ", timeout=" + timeout +
                ", deduceBodyLength=" + deduceBodyLength +
                '}';
    }

    /**
     * Defaults are GET, no compression and following redirects. Maps are handed to the request by
     * reference, so adding params after create() also changes requests already created from this
     * builder.
     */
    public static class Builder {

        private String url;
        private Class clazz;
        private Map<String, String> queryParams;
        private Map<String, String> bodyParams;
        private Map<String, String> headers;
        private Method method = Method.GET;
        private byte[] body;
        private InputStream bodyInputStream;
        private String bodyContentType;
        private Compression bodyCompression = Compression.NONE;
        private String defaultResponseCharset;
        private LogStrategy logStrategy;
        private AuthStrategy authStrategy;
        private Transformer transformer;
        private GoRequestExecutor requestExecutor;
        private long timeout;
        private boolean deduceBodyLength;
        private CachePolicy cachePolicy;
        private boolean followRedirects = true;

        public Builder() {

        }

        /**
         * Only the log strategy and executor get defaults here; auth strategy, transformer, cache
         * policy and the rest are copied as they are, possibly null.
         */
        public GoRequest create() {
            final GoRequest goRequest = new GoRequest();

            goRequest.setUrl(url);
            goRequest.setClass(clazz);
            goRequest.setQueryParams(queryParams);
            goRequest.setBodyParams(bodyParams);
            goRequest.setHeaders(headers);
            goRequest.setMethod(method);
            goRequest.setBody(body);
            goRequest.setBodyInputStream(bodyInputStream);
            goRequest.setBodyContentType(bodyContentType);
            goRequest.setBodyCompression(bodyCompression);
            goRequest.setDefaultResponseCharset(defaultResponseCharset);
            goRequest.setLogStrategy(logStrategy == null ? new DummyLogStrategy() : logStrategy);
            goRequest.setAuthStrategy(authStrategy);
            goRequest.setTransformer(transformer);
            goRequest.setRequestExecutor(requestExecutor == null ? new OkHttpGoRequestExecutor() : requestExecutor);
            goRequest.setTimeout(timeout);
            goRequest.setDeduceBodyLength(deduceBodyLength);
            goRequest.setCachePolicy(cachePolicy);
            goRequest.setFollowRedirects(followRedirects);

            return goRequest;
        }

        public Builder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public Builder setClass(final Class clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder setQueryParams(final Map<String, String> queryParams) {
            this.queryParams = queryParams;
            return this;
        }

        public Builder setBodyParams(final Map<String, String> bodyParams) {
            this.bodyParams = bodyParams;
            return this;
        }

        public Builder setHeaders(final Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setMethod(final Method method) {
            this.method = method;
            return this;
        }

        public Builder setBody(final byte[] body) {
            this.body = body;
            return this;
        }

        public Builder setBody(final String body) {
            // Converted with the platform default charset at the time of the call.
            this.body = body.getBytes();
            return this;
        }

        public Builder setBodyInputStream(final InputStream bodyInputStream) {
            this.bodyInputStream = bodyInputStream;
            return this;
        }

        public Builder setBodyContentType(final String bodyContentType) {
            this.bodyContentType = bodyContentType;
            return this;
        }

        public Builder setBodyCompression(final Compression bodyCompression) {
            this.bodyCompression = bodyCompression;
            return this;
        }

        public Builder setDefaultResponseCharset(final String defaultResponseCharset) {
            this.defaultResponseCharset = defaultResponseCharset;
            return this;
        }

        public Builder setLogStrategy(final LogStrategy logStrategy) {
            this.logStrategy = logStrategy;
            return this;
        }

        public Builder setAuthStrategy(final AuthStrategy authStrategy) {
            this.authStrategy = authStrategy;
            return this;
        }

        public Builder setTransformer(final Transformer transformer) {
            this.transformer = transformer;
            return this;
        }

        /**
         * Lazily creates the map; the same key added twice keeps only the later value.
         */
        public Builder addQueryParam(final String key, final String value) {
            if (this.queryParams == null) {
                this.queryParams = new HashMap<>();
            }

            this.queryParams.put(key, value);
            return this;
        }

        public Builder addBodyParam(final String key, final String value) {
            if (this.bodyParams == null) {
                this.bodyParams = new HashMap<>();
            }

            this.bodyParams.put(key, value);
            return this;
        }

        public Builder addHeader(final String key, final String value) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }

            this.headers.put(key, value);
            return this;
        }

        public Builder setRequestExecutor(final GoRequestExecutor requestExecutor) {
            this.requestExecutor = requestExecutor;
            return this;
        }

        public Builder setTimeout(final long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setDeduceBodyLength(final boolean deduceBodyLength) {
            this.deduceBodyLength = deduceBodyLength;
            return this;
        }

        public Builder setCachePolicy(final CachePolicy cachePolicy) {
            this.cachePolicy = cachePolicy;
            return this;
        }

        public Builder setFollowRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }
    }
}
