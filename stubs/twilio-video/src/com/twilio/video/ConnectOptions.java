// Stand-in for Twilio Programmable Video (com.twilio:video-android 5.x): the served AAR needs its
// native media engine, which can't load here. Own plain code written from the app's callers: rooms,
// participants and local tracks live in memory, with no network and no media.
package com.twilio.video;

/** What Video.connect needs: the access token, the room name and network-quality settings. */
public class ConnectOptions {
    final String accessToken;
    final String roomName;
    final boolean networkQualityEnabled;
    final NetworkQualityConfiguration networkQualityConfiguration;

    private ConnectOptions(Builder builder) {
        accessToken = builder.accessToken;
        roomName = builder.roomName;
        networkQualityEnabled = builder.networkQualityEnabled;
        networkQualityConfiguration = builder.networkQualityConfiguration;
    }

    public static class Builder {
        private final String accessToken;
        private String roomName;
        private boolean networkQualityEnabled;
        private NetworkQualityConfiguration networkQualityConfiguration;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public Builder roomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder enableNetworkQuality(boolean enable) {
            this.networkQualityEnabled = enable;
            return this;
        }

        public Builder networkQualityConfiguration(NetworkQualityConfiguration configuration) {
            this.networkQualityConfiguration = configuration;
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
