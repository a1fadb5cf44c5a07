/*
 * Payload that identifies a person by keyfob value and last name.
 */
package com.quanebex.afasdk

data class LinkByKeyfobResource(val keyfob: String, val lastName: String)
