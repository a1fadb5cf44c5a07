/*
 * Optional room callbacks with empty defaults, so implementers override only what they need.
 */
package com.quanebex.app.twilio

interface TwilioCallListener {
    fun onRoomStarted(roomType: TwilioLiveVideoPlayer.Type) {}
    fun onRoomConnectionChanged(roomType: TwilioLiveVideoPlayer.Type, isConnected: Boolean) {}
}
