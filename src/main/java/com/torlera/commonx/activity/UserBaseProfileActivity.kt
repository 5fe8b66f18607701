/*
 * Shows and edits the signed-in user's base profile: signature, avatar, photo album and a form of
 * profile fields. onCreate binds the layout and view model and fetches the rename and avatar card
 * counts. onStart wires the listeners, observes the user data and requests it. The first data
 * builds one BaseInfoForm row per field, and later data only refreshes the text rows. Saving
 * copies every row's text into formItemMap before updateUserInfo; an avatar change goes through
 * pick, upload, updateAvatar, then a refresh of the cached user and the card counts.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.ProfileEditCardInfo
import com.torlera.common.bean.ProfileEditInfoBean
import com.torlera.common.bean.UserBaseInfoFormItemBean
import com.torlera.common.bean.getAppConfig
import com.torlera.common.event.UpdateFieldEvent
import com.torlera.common.getSexCodeToStringId
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.http.ShopHttpUtil
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.interfaces.ImageResultCallback
import com.torlera.common.upload.UploadBean
import com.torlera.common.upload.UploadStrategy
import com.torlera.common.upload.UploadUtil
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.MediaUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityBaseProfileBinding
import com.torlera.commonx.utils.StatusBarUtil
import com.torlera.commonx.view.CustomUiAddressPicker
import com.torlera.commonx.view.EduPickerCustom
import com.torlera.commonx.view.HeghtPickerCustom
import com.torlera.commonx.view.JobPickerCustom
import com.torlera.commonx.view.TimePickerCustom
import com.torlera.commonx.widget.BaseInfoForm
import com.torlera.main.http.MainHttpUtil
import org.greenrobot.eventbus.EventBus
import java.io.File

class
UserBaseProfileActivity : CommonActivity<BaseProfileVM>() {
    // Assigned in onCreate; onStart and every callback below read it, so it must be set before
    // them.
    lateinit var binding: ActivityBaseProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityBaseProfileBinding>(this, R.layout.activity_base_profile)
        // The vm property used from onStart onward comes from this initViewModel call, so it must
        // run before the observers are registered.
        binding.vm = initViewModel(BaseProfileVM::class.java)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
        // Runs once per creation, apart from the user-info request in onStart; after an avatar
        // change it is called again.
        requestProfileEditInfo()
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.base_profile)
        binding.avatar.setOnClickListener { editAvatar() }
        binding.ivClear.setOnClickListener {
            binding.signature.setText("")
        }
        binding.imagePreview.onClickUpload = { chooseImage() }
        binding.imagePreview.canDelete = true
        // Each text change, including the setText calls from the observers below, is passed to
        // saveForm under the key "signature".
        binding.signature.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                vm.saveForm("signature", s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Fills the signature, the form rows, the avatar with the configured garland and the photo
        // album each time new user info arrives.
        vm.userInfoResultBean.observe(this, Observer {
            binding.signature.setText(it.userInfo.signature)
            loadForm(it.baseInfo)
            binding.avatar.setData(
                it.userInfo.avatar,
                getAppConfig().userBean.garlandUrl
            )
            binding.imagePreview.setImageBean(it.photoAlbum)
        })
        vm.personalSignature.observe(this, Observer {
            binding.signature.setText(it)
        })
        // Issued after the observers are registered, so its result reaches them.
        vm.getUserBaseInfo()
        binding.saveBtn.setOnClickListener {
            (0 until binding.baseInfoFormGroup.childCount).map {
                val view = binding.baseInfoFormGroup.getChildAt(it) as BaseInfoForm
                vm.formItemMap[view.formKey!!] = view.formValue.text.toString()
            }
            vm.updateUserInfo()
        }
    }

    // Loads the free-use and backpack counts for the rename and avatar cards into the two labels.
    private fun requestProfileEditInfo() {
        ShopHttpUtil.getProfileEditInfo(object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String, info: String?) {
                // A non-zero code or blank payload leaves the labels unchanged.
                if (code != 0 || info.isNullOrBlank()) {
                    return
                }
                // Only the first element of the parsed array is used; an empty array returns
                // without changes.
                val profileInfo = JSONUtil.parseArray(info, ProfileEditInfoBean::class.java).firstOrNull()
                    ?: return
                // Each label is updated only if its card part is present, so a missing part keeps
                // the old text.
                profileInfo.nickname?.let {
                    binding.tvNameNum.text = formatProfileEditCardText("改名卡", it)
                }
                profileInfo.avatar?.let {
                    binding.tvAvatarNum.text = formatProfileEditCardText("头像卡", it)
                }
            }
        })
    }

    private fun formatProfileEditCardText(cardName: String, cardInfo: ProfileEditCardInfo): String {
        // Null or blank counts become "0". For example freeUsed "1", freeLimit "3", cardNums null
        // gives 改名卡本月已用免费次数1/3(背包剩余0).
        val used = cardInfo.freeUsed.takeIf { !it.isNullOrBlank() } ?: "0"
        val limit = cardInfo.freeLimit.takeIf { !it.isNullOrBlank() } ?: "0"
        val remaining = cardInfo.cardNums.takeIf { !it.isNullOrBlank() } ?: "0"
        return "${cardName}本月已用免费次数$used/$limit(背包剩余$remaining)"
    }

    // Uploads the chosen album images, then hands their remote names to uploadImageUrls.
    override fun onSetImage(imageList: List<String>) {
        super.onSetImage(imageList)
        UploadUtil.startUpload(object : CommonCallback<UploadStrategy>() {
            override fun callback(bean: UploadStrategy?) {
                // Without an upload strategy nothing is uploaded and the images are dropped.
                if (bean == null) return
                // Files with no remoteFileName are left out by mapNotNull, so the list passed on
                // can be shorter than imageList.
                bean.upload(imageList.map { UploadBean(File(it), 0) }, false) { files, result ->
                    vm.uploadImageUrls(files!!.mapNotNull{it.remoteFileName})
                }
            }
        })
    }

    private fun loadForm(formData: List<UserBaseInfoFormItemBean>) {
        // Rows already exist, so only values are refreshed: each row is matched to the item with
        // the same key, and rows with no match keep their text.
        if (binding.baseInfoFormGroup.childCount > 0) {
            (0 until binding.baseInfoFormGroup.childCount).map {
                val view = binding.baseInfoFormGroup.getChildAt(it) as BaseInfoForm
                val bean = formData.firstOrNull { it.key == view.formKey }
                if (bean != null) {
                    // Picker-driven fields keep their current text
                    if (bean.key in listOf(
                            "birthday",
                            "sex",
                            "province",
                            "location",
                            "education",
                            "height",
                            "job"
                        )
                    ) {
                        return@map
                    }
                    // Only text-entry fields reach here; the picker keys above keep the value the
                    // user picked.
                    view.formValue.setText(bean.value)
                }
            }
            // Returning here stops rows from being added a second time when the user info is
            // observed again.
            return
        }
        // First load: one row per item in list order.
        formData.forEachIndexed { index, itemBean ->
            val form = BaseInfoForm(this@UserBaseProfileActivity, null)
            form.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            form.itemBean = itemBean
            // formKey is what the save handler and later refreshes use to match a row to its item.
            form.formKey=itemBean.key
            // Keys with a picker are made non-focusable so the keyboard does not open, and a tap
            // on the row opens that key's picker, which writes its result into the row's text.
            when (itemBean.key) {
                "birthday" -> {
                    form.binding.formValue.isFocusable = false
                    form.binding.root.setOnClickListener {
                        showTimePickerView(form.binding.formValue)
                    }
                }
                "location" -> {
                    form.binding.formValue.isFocusable = false
                    form.binding.root.setOnClickListener {
                        showLocationPickerView(form.binding.formValue)
                    }
                }
                "job" -> {
                    form.binding.formValue.isFocusable = false
                    form.binding.root.setOnClickListener {
                        showJobPickerView(form.binding.formValue)
                    }
                }
                "province" -> {
                    form.binding.formValue.isFocusable = false
                    form.binding.root.setOnClickListener {
                        showCityPickerView(form.binding.formValue)
                    }
                }
                "education" -> {
                    form.binding.formValue.isFocusable = false
                    form.binding.root.setOnClickListener {
                        showEduPickerView(form.binding.formValue)
                    }
                }
                "height" -> {
                    form.binding.formValue.isFocusable = false
                    form.binding.root.setOnClickListener {
                        showHeightPickerView(form.binding.formValue)
                    }
                }
                "sex" -> {
                    itemBean.value?.let {
                        // The stored value is a numeric code, turned into a string resource id;
                        // for example "1" becomes the text for getSexCodeToStringId(1).
                        val sex = getSexCodeToStringId(itemBean.value!!.toInt())
                        form.binding.formValue.setText(sex)
                    }
                    // Sex is shown but cannot be edited here.
                    form.binding.formValue.isEnabled = false
                }
            }
            binding.baseInfoFormGroup.addView(form)
            // The last row hides its slash view; with three items only index 2 loses it.
            if (index == formData.size - 1) {
                form.findViewById<View>(R.id.slash).visibility = View.GONE
            }
        }
    }

    private fun showTimePickerView(tvDate: TextView) {
        val timePickerCustom = TimePickerCustom(
            this, "生日",
            { year: Int, month: Int, dayOfMonth: Int ->
                Log.e("timePickerCustom", "$year------$month--------$dayOfMonth");
                // Joined without zero padding: year 1995, month 3, day 7 gives "1995-3-7".
                tvDate.text = "$year" + "-" + month + "-" + dayOfMonth
            }
        )
        timePickerCustom.show()
    }

    private fun showHeightPickerView(tvHeight: TextView) {
        val heghtPickerCustom = HeghtPickerCustom(
            this, "身高",
            { height: Int -> tvHeight.text = height.toString() })
        heghtPickerCustom.show()
    }

    private fun showEduPickerView(tvEdu: TextView) {
        val eduPickerCustom = EduPickerCustom(
            this, "学历"
        ) { education: Int ->
            val ls = arrayOf("小学", "初中", "中专", "高中", "专科", "本科", "硕士", "博士")
            // The picked index selects one of the eight labels; an index outside 0..7 leaves the
            // text unchanged.
            for (num in 0..7) {
                if (num == education) {
                    tvEdu.text = ls[num]
                    break
                }
            }
        }
        eduPickerCustom.show()
    }

    private fun checkEducation(tvEdu: TextView) {
    }

    private fun showJobPickerView(tvJob: TextView) {
        val jobPickerCustom = JobPickerCustom(
            this, "学历"
        ) { education: Int ->
            val ls = arrayOf(
                "影视/娱乐",
                "文化/艺术",
                "金融/投资",
                "IT/互联网",
                "医药/健康",
                "健身/美容",
                "媒体/公关",
                "商业/零售",
                "工业/制造业",
                "教育/科研",
                "自由职业者",
                "模特",
                "学生",
                "其他"
            )
            // Same lookup over fourteen labels; an index outside 0..13 leaves the text unchanged.
            for (num in 0..13) {
                if (num == education) {
                    tvJob.text = ls[num]
                    break
                }
            }
        }
        jobPickerCustom.show()
    }

    private fun showLocationPickerView(tvCity: TextView) {
        val builder = CustomUiAddressPicker(this)
        // Without a county the text is "province city"; with one it is "province city county",
        // separated by single spaces.
        builder.setOnAddressSelectedListener { province, city, county ->
            if (county == null) {
                tvCity.setText("${province.name} ${city.name}")
            } else {
                tvCity.setText("${province.name} ${city.name} ${county.name}")
            }
        }
        builder.showAtBottom()
    }

    private fun showCityPickerView(tvCity: TextView) {
        val builder = CustomUiAddressPicker(this)
        // Writes the same text format as the location picker.
        builder.setOnAddressSelectedListener { province, city, county ->
            if (county == null) {
                tvCity.setText("${province.name} ${city.name}")
            } else {
                tvCity.setText("${province.name} ${city.name} ${county.name}")
            }
        }
        builder.showAtBottom()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    // Choosing the camera entry opens the camera; any other entry opens the album. Both report to
    // mImageResultCallback.
    private fun editAvatar() {
        DialogUitl.showStringArrayDialog(
            this,
            arrayOf<Int>(
                R.string.alumb,
                R.string.camera
            )
        ) { dialog, tag ->
            if (tag == R.string.camera) {
                MediaUtil.getImageByCamera(this, mImageResultCallback)
            } else {
                MediaUtil.getImageByAlumb(this, mImageResultCallback)
            }
        }
    }

    // Handles the picked avatar image: uploads it alone, then registers it as the avatar.
    private val mImageResultCallback: ImageResultCallback = object : ImageResultCallback {
        override fun beforeCamera() {
        }

        override fun onSuccess(file: File) {
            UploadUtil.startUpload(object : CommonCallback<UploadStrategy>() {
                override fun callback(bean: UploadStrategy?) {
                    val uploadBean = UploadBean(file, 0)
                    val uploadList: MutableList<UploadBean> = ArrayList()
                    uploadList.add(uploadBean)
                    // With no upload strategy the safe call skips the upload; a false result ends
                    // the flow without a message.
                    bean?.upload(uploadList, true) { files, result ->
                        if (result) {
                            // Uses the first uploaded file's remote name, the only file in this
                            // upload.
                            MainHttpUtil.updateAvatar(files[0].remoteFileName, object : HttpCallback() {
                                override fun onSuccess(code: Int, msg: String, info: Array<String?>) {
                                    if (code == 0 && info.isNotEmpty()) {
                                        ToastUtil.show(R.string.edit_profile_update_avatar_success)
                                        val bean = CommonAppConfig.getInstance().userBean
                                        if (bean != null) {
                                            // The first info entry is a JSON object with avatar
                                            // and avatarThumb; these update the cached user bean
                                            // and the avatar view.
                                            val obj = JSONUtil.parseObject(info[0])
                                            bean.avatar = JSONUtil.getStringOrNull(obj, "avatar")
                                            bean.avatarThumb = JSONUtil.getStringOrNull(obj, "avatarThumb")
                                            binding.avatar.setUserBean(bean)
                                        }
                                        // Posted whenever the server accepts the change, even if
                                        // no cached user bean exists. The card counts are reloaded
                                        // afterward.
                                        EventBus.getDefault().post(UpdateFieldEvent())
                                        requestProfileEditInfo()
                                    } else {
                                        ToastUtil.show(msg)
                                    }
                                }
                            })
                        }
                    }
                }
            })
        }

        // Picking failures are ignored, so the avatar stays as it was.
        override fun onFailure() {
        }
    }
}
