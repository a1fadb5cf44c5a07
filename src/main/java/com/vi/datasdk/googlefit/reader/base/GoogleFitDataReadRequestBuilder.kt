/*
 * Builds a request of type T from a millisecond start/end range and an interval grouping.
 */
package com.vi.datasdk.googlefit.reader.base

import com.vi.datasdk.model.QueryIntervalBy

interface GoogleFitDataReadRequestBuilder<T> {
    fun build(start: Long, end: Long, intervalBy: QueryIntervalBy): T
}
