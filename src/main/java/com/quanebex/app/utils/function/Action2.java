/*
 * Declares an empty serializable interface generic over two type parameters.
 */
package com.quanebex.app.utils.function;

import java.io.Serializable;

public interface Action2<T1, T2> extends Serializable {
}
