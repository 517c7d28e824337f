/*
 * Checks a GoRequest before use: url must be non-null and non-empty, clazz and transformer
 * non-null, and the transformer's declared type argument must match clazz. A failed check throws a
 * RuntimeException prefixed "Error in GoRequest: ", so only the first failure is reported.
 */
package com.dralanor.gohttp.internal;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.transformer.Transformer;

import java.lang.reflect.ParameterizedType;

public class GoRequestValidator {

    public static void validate(GoRequest request) {
        if (request.getUrl() == null || request.getUrl().isEmpty()) {
            throwException("URL parameter is mandatory");
        }
        if (request.getClazz() == null) {
            throwException("Class parameter is mandatory");
        }
        if (request.getTransformer() == null) {
            throwException("Transformer parameter is mandatory");
        }

        checkTransformerGeneric(request);
    }

    private static void checkTransformerGeneric(GoRequest request) {
        Class<?> genericClass;
        Transformer<?> transformer = request.getTransformer();
        try {
            // Takes the first type argument of the first interface the transformer class
            // implements directly; for StringTransformer that is String.class. For
            // GsonTransformer<T> it is a type variable, the cast fails, and the match is skipped.
            ParameterizedType genericSuperclass = (ParameterizedType) transformer.getClass().getGenericInterfaces()[0];
            genericClass = (Class<?>) genericSuperclass.getActualTypeArguments()[0];
        } catch (ClassCastException | ArrayIndexOutOfBoundsException e) {
            return;
        }

        if (!genericClass.equals(request.getClazz())) {
            throwException("Transformer generic value must be equals to the specified class");
        }
    }

    private static void throwException(String exceptionString) {
        throw new RuntimeException("Error in GoRequest: " + exceptionString);
    }
}
