/*
 * Declares a final class with no members, so it holds no state.
 */
package com.quanebex.app.twilio;

public final class CallAudioMode {
}
