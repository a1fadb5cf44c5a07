/*
 * Describes a chat photo by URL, optional pixel size and a stable key that defaults to the URL,
 * and carries it through Android Parcels.
 */
package com.quanebex.app.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * @param stableKey Unique and stable for this photo
 */
data class ChatMessagePhoto(val url: String,
                            val imageWidth: Int?,
                            val imageHeight: Int?,
                            val stableKey: String = url) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt().takeIf { it > 0 },
            parcel.readInt().takeIf { it > 0 },
            parcel.readString()!!)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // A null width or height is written as 0. On read, any value of 0 or below comes back as
        // null, so sizes that are not positive do not survive the round trip.
        parcel.writeInt(imageWidth ?: 0)
        parcel.writeInt(imageHeight ?: 0)
        parcel.writeString(stableKey)
    }

    companion object CREATOR : Parcelable.Creator<ChatMessagePhoto> {
        override fun createFromParcel(parcel: Parcel): ChatMessagePhoto {
            return ChatMessagePhoto(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessagePhoto?> {
            return arrayOfNulls(size)
        }
    }
}
