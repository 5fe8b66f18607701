/*
 * Makes a frame layout that the user can long-press and drag to a new spot. A long press starts a
 * drag that carries the view itself as local state, and hides the view. The view's own drag
 * listener then handles the drag events: on drop it re-positions the view at the drop point, and
 * when the drag ends it shows the view again.
 */
package com.torlera.common.custom

import android.content.ClipData
import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

public class DragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        isLongClickable = true
        isClickable = true

        setOnLongClickListener { v ->
            val dragData = ClipData.newPlainText("", "")
            val shadowBuilder = DragShadowBuilder(v)
            // Passing v as local state lets the drop and end handlers get the view back without
            // reading the clip data.
            v.startDragAndDrop(dragData, shadowBuilder, v, 0)
            v.visibility = View.INVISIBLE
            true
        }

        setOnDragListener { v, event ->
            when (event.action) {
                // Returning true for this action, through the shared true below, keeps the view
                // receiving the rest of the drag's events.
                DragEvent.ACTION_DRAG_STARTED -> {

                }
                DragEvent.ACTION_DRAG_ENTERED -> {

                }
                DragEvent.ACTION_DRAG_LOCATION -> {

                }
                DragEvent.ACTION_DRAG_EXITED -> {

                }
                // The dragged view is given RelativeLayout layout parameters. It is re-added so that
                // its centre lands on the drop point.
                DragEvent.ACTION_DROP -> {
                    // 获取拖动的视图
                    val draggedView = event.localState as View
                    // 获取拖动视图的父容器
                    val owner = draggedView.parent as ViewGroup
                    // 从父容器中移除拖动视图
                    owner.removeView(draggedView)
                    // 拖动视图本身作为容器使用
                    val container = draggedView
                    // 设置容器的布局参数
                    val layoutParams = RelativeLayout.LayoutParams(container.width, container.height)
                    // 根据拖动的位置设置容器的左边距和上边距
                    layoutParams.leftMargin = event.x.toInt() - container.width / 2
                    // For example, a 100x60 view dropped at (300, 200) gets a left margin of 250
                    // and a top margin of 170.
                    layoutParams.topMargin = event.y.toInt() - container.height / 2
                    // 将布局参数应用到容器上
                    container.setLayoutParams(layoutParams)
                    // 将拖动视图放回到父容器中
                    owner.addView(container)
                    // 将容器设置为可见
                    container.visibility = View.VISIBLE
                }
                // This is sent whether or not a drop happened, so the hidden view is shown again
                // even when it is released elsewhere.
                DragEvent.ACTION_DRAG_ENDED -> {
                    val draggedView = event.localState as View
                    draggedView.visibility = View.VISIBLE
                }
                else -> {
                    // Actions not listed here are reported as not handled.
                    return@setOnDragListener false
                }
            }
            true
        }
    }
}
