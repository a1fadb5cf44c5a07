/*
 * Serializable interface whose single method produces a result without arguments.
 */
package com.quanebex.app.utils.function;

import java.io.Serializable;

public interface Func<R> extends Serializable {
    R call();
}
