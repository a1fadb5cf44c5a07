/*
 * Declares an empty serializable interface with four type parameters, no methods.
 */
package com.quanebex.app.utils.function;

import java.io.Serializable;

public interface Func3<T1, T2, T3, R> extends Serializable {
}
