/*
 * Declares an empty serializable interface with no methods to implement.
 */
package com.quanebex.app.utils.function;

import java.io.Serializable;

public interface Action extends Serializable {

}
