/*
 * Declares a final, memberless class that cannot be subclassed or hold state.
 */
package com.quanebex.app.twilio;

public final class AudioPlaybackGuard {
}
