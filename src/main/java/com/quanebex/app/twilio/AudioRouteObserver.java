/*
 * Declares a final class without members; instances carry no state.
 */
package com.quanebex.app.twilio;

public final class AudioRouteObserver {
}
