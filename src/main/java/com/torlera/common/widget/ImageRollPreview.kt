/*
 * Shows a horizontal strip of photo thumbnails with an upload button. Tapping a thumbnail opens
 * the current images in a viewer at that index. Deleting asks for confirmation, calls the server,
 * then removes the image and its bean. mBeanList keeps beans without a url, so every delete
 * re-filters it to find the bean for a row. canDelete must be set before setImageList to show the
 * delete buttons.
 */
package com.torlera.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R
import com.torlera.common.bean.PhotoAlbum
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.showImagesDialog

class ImageRollPreview @JvmOverloads constructor(private val context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    private lateinit var recView: RecyclerView
    var adaptor: ImageRollAdaptor? = null
    var onClickUpload:(() -> Unit)?= null
    var deco:ItemDecoration?=null
    var mBeanList: List<PhotoAlbum> = listOf()
    private var addBtn: View? = null
     var canDelete=false
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_image_roll_preview, this, true)
        recView = view.findViewById(R.id.image_list)
        view.findViewById<View>(R.id.add_image_btn).setOnClickListener {
            onClickUpload?.invoke()
        }
        recView.layoutManager = LinearLayoutManager(recView.context, LinearLayoutManager.HORIZONTAL, false)
        addBtn = view.findViewById(R.id.add_image_btn)
    }

    /**
     * Beans without a url are skipped. Image index i matches the i-th bean in mBeanList that has
     * a url, and deletion relies on that match.
     */
    fun setImageBean(beanList: List<PhotoAlbum>) {
        // Beans with a null url stay in this list, unlike in the image list built below.
        mBeanList = beanList
        val imageList = arrayListOf<String>()
        beanList.forEach {
            it.url?.let { it1 ->
                imageList.add(it1)
            }
        }
        setImageList(imageList)
    }

    fun setImageList(mList: List<String>) {
        adaptor= ImageRollAdaptor(mList.toMutableList()).apply {
            showDelete=canDelete
        }
        // This reads the adaptor's live list, so images already deleted are not shown. mList is
        // used only if there is no adaptor.
        adaptor?.onClickItem = {
            (adaptor?.imageList ?: mList).filterNotNull().showImagesDialog(context, it)
        }
        adaptor?.onDeleteItem = { i ->
            try {
                // For example, beans [A, B without url, C] with row 1 confirmed filter to [A, C]
                // and pick C.
                DialogUitl.showSimpleDialog(context, context.getString(R.string.confirm_delete), true) { d, s ->
                    val bean = mBeanList.filter { it.url != null }[i]
                    CommonHttpUtilX.deletePhoto(bean.id.toString()) { _, _, isSuccess ->
                        if (isSuccess) {
                            // The image and its bean are removed together, so the images stay
                            // aligned with the beans that have a url.
                            adaptor?.imageList?.removeAt(i)
                            // keep the beans in step with the shown images
                            mBeanList = mBeanList.filter { it !== bean }
                            // Removal above compares by identity, so only that bean object goes
                            // and beans without a url stay. Rebinding then refreshes the positions
                            // captured by the click listeners.
                            adaptor?.notifyDataSetChanged()
                        }
                    }
                }
            } catch (e: Exception) {
                // This logs exceptions thrown while the dialog is being shown, using an empty
                // string when there is no message.
                Log.d("PHOTO", e.message ?: "")
            }
        }
        // The decoration is built once and reused across calls.
        if(deco==null)
            deco = ItemDecoration(context,0, context.resources.getDimension(R.dimen._2dp), context.resources.getDimension(R.dimen._3dp))
        recView.adapter = adaptor
        if (adaptor != null) {
            // Removing before adding stops repeated calls from stacking the same spacing twice.
            recView.removeItemDecoration(deco!!)
            recView.addItemDecoration(deco!!)
        }
        adaptor!!.notifyDataSetChanged()
    }

    fun hideEdit() {
        // This hides only the upload button. Delete buttons depend on canDelete.
        addBtn?.visibility = View.GONE
    }
}
