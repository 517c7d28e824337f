/*
 * Decodes the response bytes with the platform default charset, parses them as JSON into clazz
 * using a new Gson instance, and wraps the result in a GoResponse.
 */
package com.dralanor.gohttp.transformer;

import com.google.gson.Gson;
import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.executor.ExecutorResponse;

/**
 * Response transformer using GSON for the conversion.
 */
public class GsonTransformer<T> implements Transformer<T> {

	@Override
	@SuppressWarnings("unchecked")
	public GoResponse<T> transform(ExecutorResponse response, Class clazz) {
		Object object = new Gson().fromJson(new String(response.getData()), clazz);
		return new GoResponse<T>(object);
	}

}
