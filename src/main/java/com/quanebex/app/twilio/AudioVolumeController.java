/*
 * Declares a final class without members; it carries no state.
 */
package com.quanebex.app.twilio;

public final class AudioVolumeController {
}
