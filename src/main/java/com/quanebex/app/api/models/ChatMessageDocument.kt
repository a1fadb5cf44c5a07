/*
 * Describes a shared document by URL, file name and byte size, and writes it to an Android Parcel
 * in that field order.
 */
package com.quanebex.app.api.models

import android.os.Parcel
import android.os.Parcelable

class ChatMessageDocument(val url: String,
                          val fileName: String,
                          val sizeInBytes: Long) : Parcelable {

    /**
     * Both strings are asserted non-null on read, so a parcel that lacks them throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(fileName)
        parcel.writeLong(sizeInBytes)
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ChatMessageDocument> {
        override fun createFromParcel(parcel: Parcel): ChatMessageDocument {
            return ChatMessageDocument(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessageDocument?> {
            return arrayOfNulls(size)
        }
    }
}
