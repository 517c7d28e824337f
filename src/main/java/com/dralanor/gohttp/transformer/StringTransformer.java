package com.dralanor.gohttp.transformer;

import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.executor.ExecutorResponse;

/**
 * String transformer generating a String of the binary data received.
 */
public class StringTransformer implements Transformer<String> {

    @Override
    public GoResponse<String> transform(ExecutorResponse response, Class clazz) {
        // Decodes with the platform default charset; clazz is ignored.
        return new GoResponse<String>(new String(response.getData()));
    }
}
