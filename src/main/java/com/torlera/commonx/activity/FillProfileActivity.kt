/*
 * Shows a profile form for nickname, birthday, sex and invite code, backed by FillProfileViewModel
 * LiveData. Values from the RegisterLoginInfo extra seed the view model, and observers then push
 * each change into the views; the sex boxes write 1 or 2 into sexCode. The invite code comes from
 * the login info first, else from getAgentCode. Confirm copies the typed nickname into the view
 * model before saveInfo, and onDestroy clears the in-memory login info.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torlera.common.bean.appConfig
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.bean.RichUserBean
import com.torlera.commonx.R
import com.torlera.commonx.common.RegisterLoginInfo
import com.torlera.commonx.common.resetColor
import com.torlera.commonx.common.setSaturation
import com.torlera.commonx.databinding.ActivityFillProfileBinding
import com.torlera.commonx.utils.StatusBarUtil
import com.torlera.main.http.MainHttpUtil

class FillProfileActivity : CommonActivity<FillProfileViewModel>() {
  companion object {
    const val KEY_INIT_INFO = "KEY_INIT_INFO"
  }

  private lateinit var binding: ActivityFillProfileBinding

  override fun onDestroy() {
    appConfig.setLoginInfoMem("", "", "")
    super.onDestroy()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_fill_profile)
    binding.vm = initViewModel(FillProfileViewModel::class.java)
    StatusBarUtil.transparencyBar(this)
    StatusBarUtil.StatusBarLightMode(this)

    // The extra may be absent; then initInfo is null and the seeding block below is skipped.
    val initInfo = intent.getSerializableExtra(KEY_INIT_INFO) as RegisterLoginInfo?
    initInfo?.run {
      vm.nickname.value = userNickname
      vm.birthday.value = birthday
      vm.sexCode.value = sex
      // A non-null one_uid sets the invite code and its button label here, and the inviteCode
      // observer below then leaves that label unchanged.
      one_uid?.let {
        binding.enterInviteCodeBtn.text = "${getString(R.string.my_invite_code)}: $it"
        vm.inviteCode.value = it
      }
    }
    vm.birthday.observe(this) {
      binding.birthdayTxt.text = it
    }
    vm.sexCode.observe(this) {
      selectSex(it)
    }
    vm.nickname.observe(this) {
      binding.nickname.setText(it)
    }
    binding.maleBox.setOnClickListener {
      vm.sexCode.value = 1
    }
    binding.femaleBox.setOnClickListener {
      vm.sexCode.value = 2
    }
    // The agent code only fills in the invite code when none came with the login info
    getAgentCode {
      // When OpenInstall is in use, the agent code is ignored.
      if (appConfig.isUsedOpenInstall) return@getAgentCode
      if (initInfo?.one_uid.isNullOrBlank() && initInfo?.one_uid.isNullOrBlank()) {
        vm.inviteCode.value = it
      }
    }
    vm.inviteCode.observe(this) {
      if (initInfo?.one_uid.isNullOrBlank())
        binding.enterInviteCodeBtn.text = "${getString(R.string.my_invite_code)}: $it"
    }

    // A first login with no inviter bound is asked for the agent's code (which a must one can't dismiss).
    checkAgent(initInfo?.register == true) { showInvitationCode(it) }

    MainHttpUtil.getBaseInfo(object : CommonCallback<RichUserBean>() {
      override fun callback(t: RichUserBean?) {

      }
    })
    binding.confirm.setOnClickListener {
      // The EditText is not observed back into nickname, so its text is copied here before saving.
      vm.nickname.value = binding.nickname.text.toString()
      vm.saveInfo(it)
    }
  }

  private fun selectSex(code: Int) {
    resetSex()
    // Codes other than 1 or 2 leave both boxes in the reset, desaturated state.
    when (code) {
      1 -> {
        binding.maleBox.setBackgroundResource(R.drawable.bg_male_box)
        binding.maleImg.resetColor()
      }
      2 -> {
        binding.femaleBox.setBackgroundResource(R.drawable.bg_female_box)
        binding.femaleImg.resetColor()
      }
    }
  }

  private fun resetSex() {
    binding.maleBox.setBackgroundResource(R.drawable.bg_common_box)
    binding.femaleBox.setBackgroundResource(R.drawable.bg_common_box)
    binding.maleImg.setSaturation(0f)
    binding.femaleImg.setSaturation(0f)
  }
}
