/*
 * Shows a two-plan VIP purchase dialog. Views are bound once the layout exists. On each start, the
 * plans are fetched, filled in and highlighted, and confirming leads through a policy agreement
 * into payment. The ViewModel's currentPlan holds the chosen plan layout itself, and that layout's
 * tag carries the plan id that pay reads. Taps reach the observer through selectPlan, and the
 * observer restyles both layouts to match.
 */
package com.torlera.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.torlera.common.HtmlConfig
import com.torlera.common.R
import com.torlera.common.glide.ImgLoader
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.utils.ToastUtil
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

class VIPPlanDialog : DialogFragment() {
    private var month: TextView? = null
    private var monthPlan: TextView? = null
    private var monthPlanFee: View? = null
    private var season: TextView? = null
    private var seasonPlanFee: TextView? = null
    private var seasonPlan: TextView? = null
    private var planSeason: LinearLayout? = null
    private var planMonth: LinearLayout? = null
    private var close: View? = null
    private var confirm: View? = null
    private var vipBanner: Banner? = null

    lateinit var vm: VipPlanVM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frg_sub_vip, container, false)
        vm = ViewModelProvider(this)[VipPlanVM::class.java]
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        month = view.findViewById<TextView>(R.id.month)
        monthPlan = view.findViewById<TextView>(R.id.month_plan)
        monthPlanFee = view.findViewById<View>(R.id.month_plan_fee)
        season = view.findViewById<TextView>(R.id.season)
        seasonPlanFee = view.findViewById<TextView>(R.id.season_plan_fee)
        seasonPlan = view.findViewById<TextView>(R.id.season_plan)
        planSeason = view.findViewById<LinearLayout>(R.id.plan_for_season)
        planMonth = view.findViewById<LinearLayout>(R.id.plan_monthly)
        close = view.findViewById<View>(R.id.close_btn)
        confirm = view.findViewById<View>(R.id.confirm_button)
        vipBanner = view.findViewById(R.id.vip_banner)
        // The banner passes each item as Any, so it is turned into a string before being handed to
        // ImgLoader.
        vipBanner?.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, pPath: Any, pImageView: ImageView) {
                ImgLoader.display(requireContext(), "$pPath", pImageView)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Deferred to the view's message queue so the full-width, content-height size is applied
        // after the current start pass.
        view?.post {
            val window = dialog?.window
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Season is highlighted before any data arrives; the matching selectPlan call only happens
        // after a successful fetch.
        vm.unselect(planMonth!!)
        vm.select(planSeason!!)
        // Compared by identity against the two bound layouts; any other value matches no branch
        // and nothing is restyled.
        vm.currentPlan.observe(viewLifecycleOwner) {
            when (it) {
                planMonth -> {
                    vm.unselect(planSeason!!)
                    vm.select(it!!)
                }

                planSeason -> {
                    vm.select(it!!)
                    vm.unselect(planMonth!!)
                }

            }
        }
        close?.setOnClickListener {
            dismiss()
        }

        // A null bean only shows the message, leaving the plans unfilled and without click
        // listeners.
        CommonHttpUtil.getVipInfo { errCode, msg, bean ->
            if (bean == null) {
                ToastUtil.show(msg)
                return@getVipInfo
            }
            try {
                // Entry 0 fills the month plan and entry 1 the season plan; a list shorter than
                // two throws, the empty catch swallows it, and the listeners, default selection
                // and banner below are never set.
                month?.text = bean.vipInfo?.get(0)?.name
                monthPlan?.text = bean.vipInfo?.get(0)?.price
                planMonth?.tag = bean.vipInfo?.get(0)?.id

                season?.text = bean.vipInfo?.get(1)?.name
                seasonPlan?.text = bean.vipInfo?.get(1)?.price
                planSeason?.tag = bean.vipInfo?.get(1)?.id

                // The position in this list matches the entry index, so month gets entry 0's id
                // and season gets entry 1's.
                listOf(planMonth, planSeason).forEach { lay ->
                    lay?.tag = bean.vipInfo?.get(listOf(planMonth, planSeason).indexOf(lay))?.id
                    lay?.setOnClickListener {
                        vm.selectPlan(lay)
                    }
                }
                // Season is the default, so confirming without a tap pays for entry 1's id.
                vm.selectPlan(planSeason!!)

                vipBanner?.update(bean.vipContent?.map { it.detail })
            } catch (e: Throwable) {
            }
        }

        // Payment opens only from the policy dialog's onAgree.
        confirm?.setOnClickListener { _ ->
            MustReadPolicyDialog(HtmlConfig.HUIYUAN).apply {
                titleId = R.string.vip_pay_policy
                onAgree = {
                    pay()
                }
            }.safeShow(requireActivity().supportFragmentManager.beginTransaction())
        }
    }

    private fun pay() {
        try {
            // With no selection or no id tag this is null and the pay dialog receives the string
            // "null"; a tag that is not a Number throws, and the error is only printed.
            val number = vm.currentPlan.value?.tag as Number?
            CommonPayDialog().apply {
                payVipTypeId = number.toString()
                onPaySuccess = {
                    // 支付成功后不做处理
                }
            }.show(
                requireActivity().supportFragmentManager, "CommonPayDialog"
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


}
