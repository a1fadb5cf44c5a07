/*
 * Payload that identifies a person by first name, last name and email.
 */
package com.quanebex.afasdk

data class LinkByEmailResource(val firstName: String, val lastName: String, val email: String)
