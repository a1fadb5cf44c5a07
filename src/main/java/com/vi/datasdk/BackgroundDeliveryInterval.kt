package com.vi.datasdk

/**
 * How often background delivery collects and sends data.
 */
enum class BackgroundDeliveryInterval {
    HOURLY,
    DAILY
}
