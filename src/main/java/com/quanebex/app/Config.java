/*
 * Declares Config, an empty public class with no members.
 */
package com.quanebex.app;

public class Config {
}
