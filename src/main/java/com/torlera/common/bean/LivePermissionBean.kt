package com.torlera.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

/**
 * The JSON key "type" fills id here.
 */
data class LivePermissionBean(
    @JSONField(name = "type")
    val id: Int?,
    @JSONField(name = "name")
    val name: String?,
    @JSONField(name = "status")
    val status: Int?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: id, name, then status.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id and status must be non-null here, or parceling throws NullPointerException.
        parcel.writeInt(id!!)
        parcel.writeString(name)
        parcel.writeInt(status!!)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LivePermissionBean> {
        override fun createFromParcel(parcel: Parcel): LivePermissionBean {
            return LivePermissionBean(parcel)
        }

        override fun newArray(size: Int): Array<LivePermissionBean?> {
            return arrayOfNulls(size)
        }
    }
}
