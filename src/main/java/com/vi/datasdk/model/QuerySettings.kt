package com.vi.datasdk.model

/**
 * Settings for data querying.
 * [intervalBy] Each query interval unit (hourly or daily)
 * [logTimeRange] whether the time range of queried data is logged
 * [requestOneHourMore] whether one more hour is requested
 */
data class QuerySettings(
    var intervalBy: QueryIntervalBy = QueryIntervalBy.HOURLY,
    var logTimeRange: Boolean = true,
    var requestOneHourMore: Boolean = false
)
