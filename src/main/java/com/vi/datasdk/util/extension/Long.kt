/*
 * Converts units to milliseconds by plain multiplication, and views epoch milliseconds as a Date
 * or as a full timestamp string in the default time zone.
 */
package com.vi.datasdk.util.extension

import java.text.SimpleDateFormat
import java.util.Date

fun Long.minutesToMilliseconds(): Long = this * 1000 * 60
fun Long.secondsToMilliseconds(): Long = this * 1000
fun Long.hoursToMilliseconds(): Long = this * 1000 * 60 * 60
fun Long.daysToMilliseconds(): Long = this * 1000 * 60 * 60 * 24
fun Long.toDate() = Date(this)
fun Long.asDateString(): String = SimpleDateFormat().fullFormat().format(Date(this))
fun Long.isRoundedHour(): Boolean = this.toDate().isRoundedHour()
