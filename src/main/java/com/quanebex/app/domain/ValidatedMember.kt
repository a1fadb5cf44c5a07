/*
 * Holds a member's ids plus optional name, email and keyfob details.
 */
package com.quanebex.app.domain

data class ValidatedMember (
        val memberId:   Int,
        val userId:     Int,
        val firstName:  String?,
        val lastName:   String?,
        val email:      String?,
        val keyfob:     String?)
