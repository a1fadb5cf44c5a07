/*
 * Holds one text or media message sent from a sender to many recipients, and flattens it to and
 * from an Android Parcel. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.quanebex.app.api.models

import android.os.Parcel
import android.os.Parcelable

data class BulkMessage (
    val sender: User,
    val recipients: List<SimpleClient>,
    val message: String = "",
    val photo: ChatMessagePhoto? = null,
    val video: ChatMessageVideo? = null,
    val messageType: ChatMessage.Type = ChatMessage.Type.TEXT
) : Parcelable {
    /**
     * Sender, recipients and message text must be present, because the non-null assertions throw
     * if the parcel lacks them.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<User>(User::class.java.classLoader)!!,
            source.createTypedArrayList(SimpleClient.CREATOR)!!,
            source.readString()!!,
            source.readParcelable<ChatMessagePhoto?>(ChatMessagePhoto::class.java.classLoader),
            source.readParcelable<ChatMessageVideo?>(ChatMessageVideo::class.java.classLoader),
            ChatMessage.Type.get(source.readInt())
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(sender, 0)
        writeTypedList(recipients)
        writeString(message)
        writeParcelable(photo, 0)
        writeParcelable(video, 0)
        // The message type travels as its numeric id and is mapped back through
        // ChatMessage.Type.get when read.
        writeInt(messageType.id())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BulkMessage> = object : Parcelable.Creator<BulkMessage> {
            override fun createFromParcel(source: Parcel): BulkMessage = BulkMessage(source)
            override fun newArray(size: Int): Array<BulkMessage?> = arrayOfNulls(size)
        }
    }
}
