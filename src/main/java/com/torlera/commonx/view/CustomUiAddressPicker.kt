/*
 * Shows a bottom sheet with two wheels side by side, province and city, and reports the pair
 * picked when the confirm view is tapped. The wheels and the place list are built fresh on each
 * showAtBottom call from the asset file. Turning the province wheel refills the city wheel with
 * that province's cities and resets it to the first one. The listener must be set before confirm
 * is tapped for the choice to reach anyone, and the county argument is always null.
 */
package com.torlera.commonx.view

import android.app.Activity
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torlera.commonx.databinding.PopupCustomUiWheelAddressBinding

class ProvinceEntity(val name: String, val cities: List<CityEntity>)
class CityEntity(val name: String)
class CountyEntity(val name: String)

/**
 * Province and city wheels in a bottom popup (popup_custom_ui_wheel_address); the places come from
 * assets/address.json (province -> its cities). No county level: the listener gets county null.
 */
class CustomUiAddressPicker(private val activity: Activity) {
    private var listener: ((ProvinceEntity, CityEntity, CountyEntity?) -> Unit)? = null

    fun setOnAddressSelectedListener(listener: (ProvinceEntity, CityEntity, CountyEntity?) -> Unit) {
        this.listener = listener
    }

    /**
     * Each top-level key of the JSON object becomes a province, in the order the parsed object
     * yields its keys. Each element of its array becomes a city by its string form:
     * {"A":["a1","a2"]} gives province A with cities a1 and a2.
     */
    private fun loadProvinces(): List<ProvinceEntity> {
        val text = activity.assets.open("address.json").use { String(it.readBytes(), Charsets.UTF_8) }
        val obj: JSONObject = JSON.parseObject(text)
        return obj.keys.map { name -> ProvinceEntity(name, obj.getJSONArray(name).map { CityEntity(it.toString()) }) }
    }

    fun showAtBottom() {
        val provinces = loadProvinces()
        val binding = PopupCustomUiWheelAddressBinding.inflate(activity.layoutInflater)
        val wheels = LinearLayout(activity)
        val provinceWheel = NumberPicker(activity)
        val cityWheel = NumberPicker(activity)
        wheels.addView(provinceWheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        wheels.addView(cityWheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        binding.flBody.addView(wheels)
        provinceWheel.displayedValues = provinces.map { it.name }.toTypedArray()
        provinceWheel.minValue = 0
        provinceWheel.maxValue = provinces.size - 1
        fun showCities(province: ProvinceEntity) {
            // The old names are cleared before the range changes, because the picker checks its
            // displayed names against min..max. Going from a province with 3 cities to one with
            // 10, the 3-name array would otherwise be matched against a range of 0..9.
            cityWheel.displayedValues = null
            cityWheel.minValue = 0
            cityWheel.maxValue = province.cities.size - 1
            cityWheel.displayedValues = province.cities.map { it.name }.toTypedArray()
            cityWheel.value = 0
        }
        // The file needs at least one province, and each province at least one city. The first
        // province is shown at once, and confirm looks up a city by the wheel's value.
        showCities(provinces[0])
        provinceWheel.setOnValueChangedListener { _, _, index -> showCities(provinces[index]) }
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        binding.tvConfirm.setOnClickListener {
            val province = provinces[provinceWheel.value]
            listener?.invoke(province, province.cities[cityWheel.value], null)
            dialog.dismiss()
        }
        dialog.show()
    }
}
