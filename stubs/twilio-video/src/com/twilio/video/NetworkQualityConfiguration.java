// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

/** Network-quality verbosity for the local and the remote participants. */
public class NetworkQualityConfiguration {
    final NetworkQualityVerbosity local;
    final NetworkQualityVerbosity remote;

    public NetworkQualityConfiguration(NetworkQualityVerbosity local, NetworkQualityVerbosity remote) {
        this.local = local;
        this.remote = remote;
    }
}
