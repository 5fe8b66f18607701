/*
 * Holds the views of one live-list row and fills them from a LiveBeanV2. The constructor looks up
 * the cover, avatar, name and count views once and installs the root click handler. setData then
 * shows the cover thumbnail and nickname, and records the row position on the root view.
 */
package com.torlera.main.adapterv2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.glide.ImgLoader
import com.torlera.live.beanv2.LiveBeanV2
import com.torlera.main.R
import com.torlera.main.databinding.ItemLiveDomV2Binding

/**
 * Column 31: A tap on the item goes to whatever mOnClickListener holds at the time of the tap.
 */
class LiveItemVhV2(val mView: View) : RecyclerView.ViewHolder(mView) {
    lateinit var binding: ItemLiveDomV2Binding
    var mCover: ImageView
    var mType: ImageView? = null
    var mAvatar: ImageView
    var mName: TextView
    var mTitle: TextView? = null
    var mNum: TextView
    var mImgGoodsIcon: ImageView? = null
    var mOnClickListener: View.OnClickListener? = null

    init {
        mCover = mView.findViewById(R.id.cover)
        mAvatar = mView.findViewById(R.id.avatar)
        mName = mView.findViewById(R.id.name)
        mNum = mView.findViewById(R.id.num)
        mView.setOnClickListener { mOnClickListener?.onClick(it) }
    }

    fun setData(bean: LiveBeanV2, position: Int) {
        // Storing the position as the root view's tag lets a click handler, which receives only
        // the View, recover the tapped row by casting tag to Int.
        mView.tag = position
        ImgLoader.display(mView.context,  bean.thumb,  mCover)
        mName.text = bean.nickName
    }
}
