/*
 * Holds one chat participant's id, unread and sent message counts, and the optional time of their
 * last message, and copies them through an Android Parcel in a fixed order shared by writeToParcel
 * and the Parcel constructor.
 */
package com.quanebex.app.api.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import org.joda.time.DateTime

data class ChatUser(
        val userId: Int,
        val unreadMessages: Int,
        val totalMessagesSent: Int,
        val lastMessageSentAt: DateTime?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(userId)
        writeInt(unreadMessages)
        writeInt(totalMessagesSent)
        // The Joda DateTime goes through Java serialization, so a null time is written as null and
        // read back as null; the as? cast also yields null for any object that is not a DateTime.
        writeSerializable(lastMessageSentAt)
    }

    constructor(source: Parcel) : this(
            userId = source.readInt(),
            unreadMessages = source.readInt(),
            totalMessagesSent = source.readInt(),
            lastMessageSentAt = source.readSerializable() as? DateTime
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatUser> = object : Parcelable.Creator<ChatUser> {
            override fun createFromParcel(source: Parcel): ChatUser = ChatUser(source)
            override fun newArray(size: Int): Array<ChatUser?> = arrayOfNulls(size)
        }
    }
}
