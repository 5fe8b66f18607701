/*
 * Permission entry that fastjson fills from the type, name and status keys, and that is passed
 * between Android components as a Parcelable. The secondary constructor reads the fields in the
 * same order writeToParcel writes them. CREATOR rebuilds each instance through that constructor.
 */
package com.torlera.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

data class LivePermissionBean(
    @JSONField(name = "type")
    val id: Int?,
    @JSONField(name = "name")
    val name: String?,
    @JSONField(name = "status")
    val status: Int?
) : Parcelable {
    /**
     * The read order must match writeToParcel: id, name, status. Any mismatch shifts every field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id and status may be null; they are written as values so null is kept.
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeValue(status)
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
