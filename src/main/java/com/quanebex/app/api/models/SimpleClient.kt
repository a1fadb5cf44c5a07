/*
 * A Parcelable pair of a chat session id and a user. writeToParcel must write the fields in the
 * same order that the Parcel constructor reads them.
 */
package com.quanebex.app.api.models

import android.os.Parcel
import android.os.Parcelable
import com.quanebex.app.domain.model.SimpleUser

data class SimpleClient(
    val chatSessionId: String,
    val simpleUser: SimpleUser,
) : Parcelable {
    /**
     * Both reads use !!, so a parcel holding null for either field throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(SimpleUser::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(chatSessionId)
        writeParcelable(simpleUser, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleClient> = object : Parcelable.Creator<SimpleClient> {
            override fun createFromParcel(parcel: Parcel): SimpleClient {
                return SimpleClient(parcel)
            }

            override fun newArray(size: Int): Array<SimpleClient?> {
                return arrayOfNulls(size)
            }
        }
    }
}
