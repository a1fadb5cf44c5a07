/*
 * Declares an empty final class with no fields or methods.
 */
package com.quanebex.app.utils;

public final class Lists {
}
