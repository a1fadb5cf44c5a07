/*
 * Declares an empty serializable interface generic over four type parameters.
 */
package com.quanebex.app.utils.function;

import java.io.Serializable;

public interface Action4<T1, T2, T3, T4> extends Serializable {
}
