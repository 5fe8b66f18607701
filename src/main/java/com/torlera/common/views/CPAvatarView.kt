/*
 * Couple avatar: an avatar with a garland, plus a level badge drawn over it, where level "1" to
 * "3" picks one of three badge drawables.
 */
package com.torlera.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torlera.common.R
import com.torlera.common.databinding.ViewCpAvatarBinding

class CPAvatarView(private val context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    val binding = ViewCpAvatarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The sub view inflates its avatar layout straight into this frame, after the badge layout has
     * been inflated.
     */
    private val avatarView = SubAvatarView(context, attributeSet, this)

    var avatarUrl: String? = null
    var svgaImageUrl: String? = null
    var level: String? = null

    fun setData(avtUrl: String?, garlandUrl: String?, level: String?) {
        svgaImageUrl = garlandUrl
        avatarUrl = avtUrl
        avatarView.setData(avtUrl,garlandUrl)
        val background: Int? = when (level) {
            "1" -> {
                R.drawable.ic_couple_1
            }

            "2" -> {
                R.drawable.ic_couple_2
            }

            "3" -> {
                R.drawable.ic_couple_3
            }

            else -> {
                null
            }
        }
        // Any other level, including null, leaves the badge showing whatever image it already had.
        if (background != null) {
            binding.cpLevelBadge.setImageResource(background)
        }
    }

    /**
     * This runs after both inflations, so the badge layout is moved above the avatar layout.
     */
    init {
        binding.root.bringToFront()
    }
}
