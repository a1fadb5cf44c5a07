/*
 * Holds a backpressure mode and a buffer size for custom logs, built only through the nested
 * Builder because the constructor is private.
 */
package com.zenvevex.sdk;

import com.zenvevex.sdk.internal.annotations.Experimental;

@Experimental
public class CustomLogConfiguration {
    public final Backpressure backpressure;
    public final int bufferSize;

    private CustomLogConfiguration(Backpressure backpressure, int bufferSize) {
        this.backpressure = backpressure;
        this.bufferSize = bufferSize;
    }

    @Experimental
    public enum Backpressure {
        PRESERVE_BUFFER,
        DROP_BUFFER_BY_OLDEST,
    }

    @Experimental
    public static class Builder {
        /**
         * Builder defaults apply unless changed: DROP_BUFFER_BY_OLDEST and a buffer size of 150.
         */
        private Backpressure backpressure = Backpressure.DROP_BUFFER_BY_OLDEST;
        private int bufferSize = 150;

        public CustomLogConfiguration build() {
            // Each build call creates a new, immutable configuration from the builder's current
            // values.
            return new CustomLogConfiguration(backpressure, bufferSize);
        }
    }
}
