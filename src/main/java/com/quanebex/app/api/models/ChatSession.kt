/*
 * Describes one chat session: its id, the latest message if there is one, the current user and all
 * participants. It also offers lookups for the other participant and for the current user's unread
 * count. The session is written to an Android Parcel, and the Parcel constructor reads the same
 * four values back in the same order.
 */
package com.quanebex.app.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class ChatSession(
        val id: String,
        val latestMessage: ChatMessage?,
        val currentUser: ChatUser,
        val chatUsers: List<ChatUser>) : Parcelable {

    /**
     * Returns the first participant whose userId differs from the current user's, or null when the
     * list is empty or every entry has that same id.
     */
    fun findOtherUser() = chatUsers.find { it.userId != currentUser.userId }
    fun getCurrentUserUnreadMessages() = currentUser.unreadMessages

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeParcelable(latestMessage, flags)
        writeParcelable(currentUser, flags)
        writeTypedList(chatUsers)
    }

    /**
     * A missing id or current user throws IllegalArgumentException, while a missing latest message
     * simply stays null.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: throw IllegalArgumentException(),
            source.readParcelable<ChatMessage>(ChatMessage::class.java.classLoader),
            source.readParcelable<ChatUser>(ChatUser::class.java.classLoader) ?: throw IllegalArgumentException(),
            ArrayList<ChatUser>().apply { source.readTypedList(this, ChatUser.CREATOR) }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSession> = object : Parcelable.Creator<ChatSession> {
            override fun createFromParcel(source: Parcel): ChatSession = ChatSession(source)
            override fun newArray(size: Int): Array<ChatSession?> = arrayOfNulls(size)
        }
    }
}
