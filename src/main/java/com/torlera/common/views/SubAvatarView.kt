/*
 * AvatarView whose binding is inflated into the given parent rather than into itself, so the
 * inherited setData drives views that live in that parent.
 */
package com.torlera.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torlera.common.databinding.ViewAvatarBinding

class SubAvatarView(private val context: Context, attributeSet: AttributeSet?,parent:ViewGroup) : AvatarView(context, attributeSet) {
    override val binding =
        ViewAvatarBinding.inflate(LayoutInflater.from(context),parent,true)
}
