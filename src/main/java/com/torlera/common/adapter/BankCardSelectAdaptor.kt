/*
 * Supplies a plain list adapter of bank cards, each row showing the card name and an icon that
 * Glide loads from the bean's icon value.
 */
package com.torlera.common.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torlera.common.R
import com.torlera.common.bean.BankCardBean

class BankCardSelectAdaptor(private val mContext: Context?, private var list: List<BankCardBean>
) : BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): BankCardBean {
        return list[position]
    }

    /**
     * The position doubles as the row ID, so IDs follow list order and shift when the list
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val bean = list[position]
        // A new row is inflated on every call and convertView is not reused; inflating with a null
        // parent means the row root's layout parameters are not applied.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_payment_type, null)
        view.findViewById<TextView>(R.id.method_name).text = bean.name
        view.findViewById<ImageView>(R.id.method_icon).run {
            Glide.with(view).load(bean.icon).into(this)
        }
        return view
    }
}
