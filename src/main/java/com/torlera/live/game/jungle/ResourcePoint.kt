/*
 * Carries one resource spot, with its type, name, drawable id, normalised position, a mutable
 * count and a multiplier, and can be sent through an Android Parcel. writeToParcel and the Parcel
 * constructor must stay in the same field order for a parcel to read back correctly.
 */
package com.torlera.live.game.jungle

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

data class ResourcePoint(
    val type: ResourceType,
    val name: String,
    val resId: Int,
    val position: PointF, // 资源点位，进行过缩放的偏移量， 0-1
    var count: Int = 0,
    val multiplier: Int = 1
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null name becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as ResourceType,
        parcel.readString() ?: "",
        parcel.readInt(),
        PointF(parcel.readFloat(), parcel.readFloat()),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(type)
        parcel.writeString(name)
        parcel.writeInt(resId)
        // The position is stored as two floats, x then y, and rebuilt as a new PointF on read.
        parcel.writeFloat(position.x)
        parcel.writeFloat(position.y)
        parcel.writeInt(count)
        parcel.writeInt(multiplier)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this factory through the name CREATOR, so the companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<ResourcePoint> {
        override fun createFromParcel(parcel: Parcel): ResourcePoint {
            return ResourcePoint(parcel)
        }

        override fun newArray(size: Int): Array<ResourcePoint?> {
            return arrayOfNulls(size)
        }
    }
}
