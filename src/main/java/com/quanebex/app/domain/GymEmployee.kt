/*
 * Holds an employee's name with optional username, type and id.
 */
package com.quanebex.app.domain

data class GymEmployee(val firstName: String, val lastName: String, val username: String? = null, val type: String? = null, val id: Long?)
