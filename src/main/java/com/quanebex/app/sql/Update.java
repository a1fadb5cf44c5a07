/*
 * Declares a class with no fields or methods, so instances hold no state.
 */
package com.quanebex.app.sql;

public class Update {
}
