/*
 * Serializable callback that takes one value and returns nothing.
 */
package com.quanebex.app.utils.function;

import java.io.Serializable;

public interface Action1<T> extends Serializable {
    void accept(T value);
}
