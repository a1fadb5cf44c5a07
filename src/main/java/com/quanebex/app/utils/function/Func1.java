/*
 * Serializable one-argument function that maps a value to a result.
 */
package com.quanebex.app.utils.function;

import java.io.Serializable;

public interface Func1<T, R> extends Serializable {
    R apply(T value);
}
