/*
 * Declares an empty serializable interface with three type parameters, no methods.
 */
package com.quanebex.app.utils.function;

import java.io.Serializable;

public interface Func2<T1, T2, R> extends Serializable {
}
