/*
 * Wraps a single appointment found under the appointment key of a response.
 */
package com.quanebex.afasdk

data class AppointmentResponseResource(val appointment: AppointmentResource)
