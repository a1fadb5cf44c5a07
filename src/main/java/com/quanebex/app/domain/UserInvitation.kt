/*
 * Carries optional details for inviting a user and lets Android write them into and rebuild them
 * from a Parcel.
 */
package com.quanebex.app.domain

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class UserInvitation(
    val phoneNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val keyfob: String? = null
) : Parcelable {

  /**
   * Reads the strings in the same order writeToParcel writes them; changing either order alone
   * would put values into the wrong fields.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString()
  )

  /**
   * Only lastName and keyfob are required: null or empty in either makes the invitation invalid,
   * whatever the other fields hold.
   */
  fun isValid(): Boolean {
    return !TextUtils.isEmpty(lastName) &&
        !TextUtils.isEmpty(keyfob)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(phoneNumber)
    parcel.writeString(firstName)
    parcel.writeString(lastName)
    parcel.writeString(email)
    parcel.writeString(keyfob)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Named CREATOR so the Android framework can find it when rebuilding instances from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<UserInvitation> {
    override fun createFromParcel(parcel: Parcel): UserInvitation {
      return UserInvitation(parcel)
    }

    override fun newArray(size: Int): Array<UserInvitation?> {
      return arrayOfNulls(size)
    }

  }
}
