/*
 * Generic contract for an object that produces a value of type T when build is called.
 */
package com.quanebex.app.utils;

public interface Buildable<T> {

  T build();
}
