/*
 * Declares a final class with no members; it holds no state.
 */
package com.quanebex.app.twilio;

public final class AudioDeviceState {
}
