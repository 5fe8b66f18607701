/*
 * Fills a friend-room row with avatar and garland, user code, nickname and a room-type label.
 */
package com.torlera.commonx.widget

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlera.commonx.common.model.UserBeanX
import com.torlera.main.databinding.ItemFriendsRoomBinding

class FriendsRoomItemVH(private val mView: View) : RecyclerView.ViewHolder(mView) {
    val binding = ItemFriendsRoomBinding.bind(mView)
     /**
      * The whole body runs inside runCatching, so an error part-way leaves the remaining fields
      * unchanged.
      */
     fun setData(userBean: UserBeanX){
         runCatching {
             binding.avatar.setData(userBean.avatar,userBean.garlandUrl)
             binding.itemDesc.text = userBean.userCode
             binding.userName.text = userBean.userNiceName
             // Only the listed roomType values set a label. When liveBean is null or no value
             // matches, every comparison is false and followEnterText keeps its current text.
             when{
                 1 == userBean.liveBean?.roomType -> binding.followEnterText.text = "个人直播"
                 2 == userBean.liveBean?.roomType -> binding.followEnterText.text = "四人直播"
                 3 == userBean.liveBean?.roomType -> binding.followEnterText.text = "九人语聊"
                 4 == userBean.liveBean?.roomType -> binding.followEnterText.text = "九人天使"
                 5 == userBean.liveBean?.roomType -> binding.followEnterText.text = "九人K歌"
                 33 == userBean.liveBean?.roomType -> binding.followEnterText.text = "三人直播"
                 74 == userBean.liveBean?.roomType -> binding.followEnterText.text = "七人天使"
                 75 == userBean.liveBean?.roomType -> binding.followEnterText.text = "七人K歌"
                 80 == userBean.liveBean?.roomType -> binding.followEnterText.text = "拍拍房"
                 81 == userBean.liveBean?.roomType -> binding.followEnterText.text = "语音拍拍"
             }
         }
     }
     
}
