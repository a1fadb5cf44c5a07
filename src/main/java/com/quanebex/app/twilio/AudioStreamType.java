/*
 * Declares a final, memberless class that holds no state.
 */
package com.quanebex.app.twilio;

public final class AudioStreamType {
}
