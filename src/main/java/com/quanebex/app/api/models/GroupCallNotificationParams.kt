/*
 * Carries the values of a group call notification and gives them value semantics, with equality,
 * hashing and text form covering all five fields, including the private sessionId. Reading a
 * lateinit field before it is set throws UninitializedPropertyAccessException.
 */
package com.quanebex.app.api.models

class GroupCallNotificationParams {

    lateinit var roomName: String
        private set

    private lateinit var sessionId: String

    var sessionName: String? = null
        private set

    lateinit var trainerName: String
        private set

    var isOneOnOne: Boolean? = null
        private set

    /**
     * Needs roomName, sessionId and trainerName to be set, since comparing them reads the lateinit
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupCallNotificationParams) return false
        if (roomName != other.roomName) return false
        if (sessionId != other.sessionId) return false
        if (sessionName != other.sessionName) return false
        if (trainerName != other.trainerName) return false
        if (isOneOnOne != other.isOneOnOne) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination, with null fields adding 0, so objects that are
     * equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = roomName.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + (sessionName?.hashCode() ?: 0)
        result = 31 * result + trainerName.hashCode()
        result = 31 * result + (isOneOnOne?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GroupCallNotificationParams(roomName=$roomName, sessionId=$sessionId, sessionName=$sessionName, trainerName=$trainerName, isOneOnOne=$isOneOnOne)"
    }
}
