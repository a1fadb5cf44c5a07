/*
 * Lightweight user record that can travel in a Parcel, with fullName built from the first and last
 * names. writeToParcel and the Parcel constructor must read and write the fields in the same
 * order, with goalStatus carried as its id.
 */
package com.quanebex.app.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.quanebex.app.api.models.AutomatedGoal

data class SimpleUser(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val userName: String?,
    val photoUrl: String?,
    val goalStatus: AutomatedGoal.Status = AutomatedGoal.Status.GRAY
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; null first or last names become
     * empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        AutomatedGoal.Status.getById(parcel.readInt())
    )

    val fullName: String
        get() = "$firstName $lastName"

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(firstName)
        writeString(lastName)
        writeString(userName)
        writeString(photoUrl)
        writeInt(goalStatus.id)
    }

    /**
     * Android finds the creator through the field name CREATOR, so this companion must keep that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<SimpleUser> {
        override fun createFromParcel(parcel: Parcel): SimpleUser = SimpleUser(parcel)
        override fun newArray(size: Int): Array<SimpleUser?> = arrayOfNulls(size)
    }
}
