package com.zenvevex.sdk;

/**
 * Package private set of SDK features, each identified by a single bit.
 */
enum Compatibility {

    /**
     * Each feature holds a distinct single bit, so a new entry needs the next unused shift.
     */
    UPDATE_MESSAGE_OF_BUILD(1 << 0),
    SERIALIZED_EXCEPTION(    1 << 1),
    LOGCAT_BUNDLE(           1 << 2),
    STREAMED_LOGCAT(         1 << 3),
    ;

    final int bitMask;

    Compatibility(int bitMask) {
        this.bitMask = bitMask;
    }

    /**
     * OR of every feature's bit; with the four entries here, 1|2|4|8 = 15.
     */
    static int all() {
        int all = 0;
        for (Compatibility each : values()) {
            all |= each.bitMask;
        }

        return all;
    }

    @Deprecated
    static final class ClientVersion {
    }
}
