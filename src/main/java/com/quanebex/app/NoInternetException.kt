/*
 * An IOException raised when the device has no internet connection, with a default message.
 */
package com.quanebex.app

import java.io.IOException

class NoInternetException(message: String = "No internet connection.")
    : IOException(message)
