/*
 * Holds a video chat invitation (the sender's user id, the session id, an icon character and its
 * color string) and round-trips it through an Android Parcel.
 */
package com.quanebex.app.api.models

import android.os.Parcel
import android.os.Parcelable

class ChatMessageVideoChatInvite(
    private val senderUserId: Int,
    val chatSessionId: String,
    val iconCode: Char,
    val iconColor: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(senderUserId)
        parcel.writeString(chatSessionId)
        // The Char is written as its UTF-16 code, an Int, and the Parcel constructor turns that
        // Int back with toChar(); for example, 'A' travels as 65 and comes back as 'A'.
        parcel.writeInt(iconCode.code)
        parcel.writeString(iconColor)
    }

    constructor(parcel: Parcel) : this(
        senderUserId = parcel.readInt(),
        chatSessionId = parcel.readString()!!,
        iconCode = parcel.readInt().toChar(),
        iconColor = parcel.readString()!!
    )

    companion object CREATOR : Parcelable.Creator<ChatMessageVideoChatInvite> {
        override fun createFromParcel(parcel: Parcel): ChatMessageVideoChatInvite =
            ChatMessageVideoChatInvite(parcel)

        override fun newArray(size: Int): Array<ChatMessageVideoChatInvite?> =
            arrayOfNulls(size)
    }

}
