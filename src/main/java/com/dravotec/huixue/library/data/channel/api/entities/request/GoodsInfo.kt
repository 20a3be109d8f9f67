package com.dravotec.huixue.library.data.channel.api.entities.request

import android.os.Parcel
import android.os.Parcelable

/** What the payment screen bills: price before and discount off it (fen); paymentId is the order. */
class GoodsInfo(val name: String, val lessonCount: Int, val price: Int, val disCount: Int, val from: GoodsFrom) : Parcelable {
    var paymentId: String = ""

    /** The screen the payment was started from. */
    enum class GoodsFrom { ORDER_DETAIL, ORDER_LIST }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(lessonCount)
        dest.writeInt(price)
        dest.writeInt(disCount)
        dest.writeString(from.name)
        dest.writeString(paymentId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsInfo> {
            override fun createFromParcel(source: Parcel) = GoodsInfo(source.readString()!!, source.readInt(), source.readInt(),
                    source.readInt(), GoodsFrom.valueOf(source.readString()!!)).apply { paymentId = source.readString()!! }

            override fun newArray(size: Int) = arrayOfNulls<GoodsInfo>(size)
        }
    }
}
