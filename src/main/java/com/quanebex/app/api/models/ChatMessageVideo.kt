/*
 * Carries a chat video's source and thumbnail URLs, its duration, its pixel width and height, and
 * a key that defaults to the URL, and passes them through an Android Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel stores bare values without
 * names.
 */
package com.quanebex.app.api.models

import android.os.Parcel
import android.os.Parcelable

data class ChatMessageVideo(
    val url: String,
    val thumbnailUrl: String,
    val duration: Int,
    val width: Int,
    val height: Int,
    val stableKey: String = url,
) : Parcelable {
    /**
     * Reads the six values back in exactly the order writeToParcel wrote them; a null string read
     * here makes !! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        url = parcel.readString()!!,
        thumbnailUrl = parcel.readString()!!,
        duration = parcel.readInt(),
        width = parcel.readInt(),
        height = parcel.readInt(),
        stableKey = parcel.readString()!!,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(thumbnailUrl)
        parcel.writeInt(duration)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(stableKey)
    }

    companion object CREATOR : Parcelable.Creator<ChatMessageVideo> {
        override fun createFromParcel(parcel: Parcel) = ChatMessageVideo(parcel)

        override fun newArray(size: Int): Array<ChatMessageVideo?> = arrayOfNulls(size)
    }
}
