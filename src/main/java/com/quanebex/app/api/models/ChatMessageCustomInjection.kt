/*
 * Carries a message with an icon character and a colour string across Android Parcels, writing and
 * reading the three fields in the same order.
 */
package com.quanebex.app.api.models

import android.os.Parcel
import android.os.Parcelable

class ChatMessageCustomInjection(val message: String,
                                 val iconCode: Char,
                                 val iconColor: String) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt().toChar(),
            parcel.readString()!!)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The icon char is written as its numeric code and turned back into a char with toChar on
        // read.
        parcel.writeInt(iconCode.toInt())
        parcel.writeString(iconColor)
    }

    /**
     * A companion object named CREATOR acts as the static creator field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<ChatMessageCustomInjection> {
        override fun createFromParcel(parcel: Parcel): ChatMessageCustomInjection {
            return ChatMessageCustomInjection(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessageCustomInjection?> {
            return arrayOfNulls(size)
        }
    }
}
