package com.dralanor.gohttp.transformer;

import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.executor.ExecutorResponse;

import java.io.InputStream;

/**
 * Input stream transformer generating an input stream of the binary data retrieved.
 */
public class InputStreamTransformer implements Transformer<InputStream> {

    @Override
    public GoResponse<InputStream> transform(ExecutorResponse response, Class clazz) {
        // Returns the live stream without reading it, so the caller must consume and close it;
        // clazz is ignored.
        return new GoResponse<InputStream>(response.getInputStream());
    }
}
