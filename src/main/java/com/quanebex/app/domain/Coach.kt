/*
 * Holds a coach's user, optional chat session and optional bio, and flattens them into a Parcel;
 * the secondary constructor and CREATOR rebuild a Coach from one.
 */
package com.quanebex.app.domain

import android.os.Parcel
import android.os.Parcelable

import com.quanebex.app.api.models.ChatSession
import com.quanebex.app.api.models.User

data class Coach(val user: User, val chatSession: ChatSession?, val bio: String?): Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; a null user fails the !! check and
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<User>(User::class.java.classLoader)!!,
        parcel.readParcelable<ChatSession>(ChatSession::class.java.classLoader),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(chatSession, flags)
        parcel.writeString(bio)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Coach> {
        override fun createFromParcel(parcel: Parcel): Coach = Coach(parcel)

        override fun newArray(size: Int): Array<Coach?> = arrayOfNulls(size)
    }
}
