package com.dralanor.gohttp.transformer;

import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.executor.ExecutorResponse;

/**
 * Interface for a transformer of binary data to an object.
 */
public interface Transformer<T> {
	/**
	 * Transforms a response to an object.
	 */
	GoResponse<T> transform(ExecutorResponse response, Class clazz);
}
