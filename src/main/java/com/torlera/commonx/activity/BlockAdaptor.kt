/*
 * Binds blocked users into list rows and lets each row take its user off the block list. On bind,
 * the row's unblock callback opens a two-entry confirmation dialog. Choosing confirm sends the
 * removal request, and only a successful response drops the user from mList and redraws the list.
 */
package com.torlera.commonx.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torlera.common.adapter.RefreshAdapter
import com.torlera.common.bean.UserBean
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.DialogUitl
import com.torlera.commonx.R

internal class BlockAdaptor(mContext: Context) : RefreshAdapter<UserBean>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BlockItemVH(LayoutInflater.from(mContext).inflate(R.layout.item_block_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BlockItemVH)?.apply {
            val bean = mList[position]
            setData(bean)
            // Reassigned on every bind, so a recycled row acts on the user now at its position;
            // the lambda ignores its own UserBean argument and uses the captured bean.
            onUnblock = {
                DialogUitl.showStringArrayDialog(
                    mContext, arrayOf(
                        arrayOf(
                            R.string.confirm_remove_block,
                            ContextCompat.getColor(mContext, R.color.gray1),
                        ),
                        arrayOf(
                            R.string.confirm,
                            ContextCompat.getColor(mContext, R.color.blue1),
                        )
                    )
                ) { dialog, tag ->
                    when (tag) {
                        // The dialog reports the tapped entry by its string resource id, so only
                        // the confirm entry acts; the first entry is the gray prompt.
                        R.string.confirm -> {
                            CommonHttpUtilX.removeFromBlockList(bean.id, object : HttpCallback() {
                                override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                                    // Removal matches the bean by equality; notifyDataSetChanged
                                    // redraws every row because no position is tracked here.
                                    mList.remove(bean)
                                    notifyDataSetChanged()
                                }

                            })
                        }
                    }
                }
            }
        }
    }

}
