package com.torlera.common.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlera.common.R
import com.torlera.common.bean.TeamMissionBean
import com.torlera.common.databinding.ItemTeamMissionBinding

class TeamMissionVH(private val v: View) : RecyclerView.ViewHolder(v) {

    val binding: ItemTeamMissionBinding = ItemTeamMissionBinding.bind(v)

    /**
     * Returns the outcome of the last runCatching only; failures in the earlier steps are
     * swallowed so one bad field doesn't stop the rest from binding.
     */
    fun setData(bean: TeamMissionBean): Result<Unit> {
        val shownTarget = bean.targetValue?.toFloat()?.let { if (bean.unit == "万") it / 10000 else it }
        val shownNow = bean.nowValue?.toFloat()?.let { if (bean.unit == "万") it / 10000 else it }
        // Percentage of the target reached, from the shown values (scaled down by 10000 in "万",
        // which the text below shows; the bean keeps its raw values).
        // Example: now 25000 and target 100000 become 2.5 and 10, giving 25%.
        val progress = runCatching { (shownNow!! / shownTarget!! * 100).toInt() }.getOrNull() ?: 0
        return with(binding) {
            Glide.with(v).load(bean.img)
                .into(missionImg)
            // Each field is wrapped separately, so a null value only leaves its own view unset.
            runCatching { missionTarget.text = "${bean.targetTitle}${String.format("%.2f", shownTarget)}${bean.unit}" }
            runCatching { completeStatus.text = "${bean.nowTitle}${String.format("%.2f", shownNow)}${bean.unit}" }
            // Cleared first, so a recycled row that showed a completed mission shows no label.
            completeTxt.text = ""
            runCatching { if (bean.nowValue!!.toFloat() >= bean.targetValue!!.toFloat()) completeTxt.setText(R.string.completed) }
            runCatching { binding.progress.setProgress(progress, true) }

            runCatching {
                if (bean.unit == "万")
                    completeStatusAmount.text = v.context.getString(R.string.s_s, "${String.format("%.2f", shownNow)}${bean.unit}", "${String.format("%.2f", shownTarget)}${bean.unit}")
                else completeStatusAmount.text = v.context.getString(R.string.s_s, "${bean.nowValue}${bean.unit}", "${bean.targetValue}${bean.unit}")
            }
        }
    }
}
