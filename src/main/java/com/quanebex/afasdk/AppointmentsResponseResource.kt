/*
 * Wraps the list of appointments found under the appointments key of a response.
 */
package com.quanebex.afasdk

data class AppointmentsResponseResource(val appointments: List<AppointmentResource>)
