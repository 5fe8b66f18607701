/*
 * Collects a team-creation form with three picked images (ID front, ID back and team image),
 * uploads those images, then submits the form with the uploaded file names. onClick starts image
 * selection and records in currentImgId which ImageView should get the result. onSetImage then
 * shows the picked path and stores it in the matching path field. CreateTeamVM.submit calls
 * submitForm, which reads the text fields and uploads through the UploadStrategy that UploadUtil
 * supplies. It maps each upload back by its tag and sends the create-team request, and on code 0
 * opens TeamInApprovalActivity and finishes.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.torlera.common.bean.CreateTeamReqBean
import com.torlera.common.glide.ImgLoader
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.upload.UploadBean
import com.torlera.common.upload.UploadCallback
import com.torlera.common.upload.UploadStrategy
import com.torlera.common.upload.UploadUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.forward
import com.torlera.commonx.databinding.ActivityCreateTeamBinding
import java.io.File

class CreateTeamActivity : CommonActivity<CreateTeamVM>(), View.OnClickListener {
    lateinit var binding: ActivityCreateTeamBinding
    /**
     * View id of the ImageView that the next picked image fills; onClick sets it and onSetImage
     * reads it. While it is null, onSetImage matches no branch and drops the image.
     */
    var currentImgId: Int? = null
    /**
     * Local path of the picked ID front image; if none is picked, the upload list gets a null File
     * for this slot.
     */
    private var idFrontFilePath: String? = null
    private var idBackFilePath: String? = null
    private var teamFilePath: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_team)
        binding.vm = this.initViewModel(CreateTeamVM::class.java)
    }

    override fun onSetImage(imageList: List<String>) {
        super.onSetImage(imageList)
        if (imageList.isEmpty()) {
            return
        }
        // Only the first path is used; any further paths in the list are ignored.
        val filePath = imageList[0]
        // No else branch, so an id that matches none of the three views leaves the screen and
        // paths unchanged.
        when (currentImgId) {
            binding.idFrontHand.id -> {
                ImgLoader.display(this, filePath, binding.idFrontHand)
                idFrontFilePath = filePath
                // Hides the "add" overlay once the picked image fills the slot.
                binding.addIdFrontHand.visibility = View.GONE
            }
            binding.idBackHand.id -> {
                ImgLoader.display(this, filePath, binding.idBackHand)
                idBackFilePath = filePath
                binding.addIdBack.visibility = View.GONE
            }
            binding.addTeamImg.id -> {
                ImgLoader.display(this, filePath, binding.addTeamImg)
                teamFilePath = filePath
                binding.addTeamImgView.visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.create_team)
        // Listeners are attached in onStart, so they are set again each time the activity becomes
        // visible; each call replaces the previous listener.
        binding.addIdFrontBtn.setOnClickListener(this)
        binding.addIdBackBtn.setOnClickListener(this)
        binding.addTeamImgBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v?.id) {
            binding.addIdFrontBtn.id -> {
                chooseImage(1);
                // currentImgId is set right after chooseImage; onSetImage reads it when the picked
                // image comes back.
                currentImgId = binding.idFrontHand.id
            }
            binding.addIdBackBtn.id -> {
                chooseImage(1)
                currentImgId = binding.idBackHand.id
            }
            binding.addTeamImgBtn.id -> {
                chooseImage(1)
                currentImgId = binding.addTeamImg.id
            }
        }
    }

    fun submitForm() {
        // Local copy of the binding, which the upload and HTTP callbacks below capture.
        val binding = this.binding
        showLoading()
        // Text fields are read once, before the upload; the image fields of this bean are filled
        // only after the upload succeeds.
        val baseBean = CreateTeamReqBean(binding.teamName.text.toString(), binding.idName.text.toString(), binding.idNo.text.toString(), binding.teamBreif.text.toString())
        // The upload runs only when a non-null UploadStrategy arrives; with null, bean?.upload is
        // skipped.
        UploadUtil.startUpload(object : CommonCallback<UploadStrategy>() {
            override fun callback(bean: UploadStrategy?) {
                val list = mutableListOf<UploadBean>()
                UploadBean(idFrontFilePath?.let { File(it) }, 0).apply {
                    // Each UploadBean is tagged with the resource id of its view, so results are
                    // matched by tag and not by their position in the returned list.
                    tag = R.id.id_front_hand
                    list.add(this)
                }
                UploadBean(idBackFilePath?.let { File(it) }, 0).apply {
                    tag = R.id.id_back_hand
                    list.add(this)
                }
                UploadBean(teamFilePath?.let { File(it) }, 0).apply {
                    tag = R.id.add_team_img
                    list.add(this)
                }
                bean?.upload(list, false, object : UploadCallback {
                    override fun onFinish(list: MutableList<UploadBean>?, success: Boolean) {
                        // A failed upload, or a null or empty result list, goes to the failure
                        // toast instead of the request.
                        if (success && list?.isNotEmpty() == true) {
                            list.forEach {
                                when (it.tag) {
                                    // An item whose tag matches none of the three ids leaves every
                                    // image field unchanged.
                                    R.id.id_front_hand -> baseBean.idFrontImg = it.remoteFileName
                                    R.id.id_back_hand -> baseBean.idBackImg = it.remoteFileName
                                    R.id.add_team_img -> baseBean.teamImg = it.remoteFileName
                                }
                            }
                            CommonHttpUtil.submitCreateTeam(baseBean, object : HttpObjCallback() {
                                override fun onSuccess(code: Int, msg: String?, info: String?) {
                                    hideLoading()
                                    // The server message is shown for every code, before the code
                                    // is checked.
                                    msg?.run { ToastUtil.show(this) }
                                    if (code == 1011) {
                                        return
                                    }
                                    // Only code 0 moves on; 1011 and any other code leave the user
                                    // on the form after the toast.
                                    if (code == 0) {
                                        forward<CreateTeamActivity, TeamInApprovalActivity>()
                                        // Finishing removes the form, so Back from the approval
                                        // screen does not return to it.
                                        finish()
                                    }
                                }

                                override fun onError() {
                                    super.onError()
                                    hideLoading()
                                }
                            })
                        } else {
                            // The loading indicator is hidden here as well, so the user can submit
                            // again.
                            ToastUtil.show(R.string.upload_failed)
                            hideLoading()
                        }
                    }
                })
            }
        })
    }
}
