/*
 * Pairs one staff member with that person's list of availability slots.
 */
package com.quanebex.afasdk

data class AvailabilityListResource(val staff: StaffResource, val availabilities: List<AvailabilityResource>)
