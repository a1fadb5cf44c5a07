/*
 * Models a link on a club profile: its id, the owning profile id, an optional language, URL and
 * text, and a ClubLinkType. The link passes itself through an Android Parcel, and build returns
 * the same instance to satisfy Buildable.
 */
package com.quanebex.app.api.models

import android.os.Parcel
import android.os.Parcelable
import com.quanebex.app.utils.Buildable

data class ClubLink(
    val id: Int,
    val clubProfileId: Int,
    val language: String?,
    val url: String?,
    val type: ClubLinkType,
    val text: String?
) : Parcelable, Buildable<ClubLink> {
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        clubProfileId = parcel.readInt(),
        language = parcel.readString(),
        url = parcel.readString(),
        type = ClubLinkType.valueOf(parcel.readString()!!),
        text = parcel.readString(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(clubProfileId)
        parcel.writeString(language)
        parcel.writeString(url)
        // The enum travels by name and is restored with valueOf, so a name that matches no
        // ClubLinkType constant, such as one from a since-renamed constant, makes valueOf throw
        // IllegalArgumentException.
        parcel.writeString(type.name)
        parcel.writeString(text)
    }

    override fun build(): ClubLink = this

    companion object CREATOR : Parcelable.Creator<ClubLink> {
        override fun createFromParcel(parcel: Parcel) = ClubLink(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ClubLink?>(size)
    }
}
