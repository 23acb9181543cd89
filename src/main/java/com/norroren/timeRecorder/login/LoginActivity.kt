/*
 * Phone-number login screen in an MVI loop. Clicks on the send-code button and changes to the
 * protocol checkbox become LoginEvent flows for LoginViewModel. The view model answers in two
 * ways: ViewState sets the button's text and opacity, and one-off ViewEvents show toasts or open
 * LoginCodeVerifyActivity with the phone number. This screen closes itself only when that verify
 * screen returns RESULT_OK.
 */
package com.norroren.timeRecorder.login

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.AppLog
import app.checkedChanges
import app.clicks
import com.norroren.timeRecorder.login.verifyCode.LoginCodeVerifyActivity
import com.norroren.timerecorder.R
import keyboard.KeyboardUtils
import kotlinx.android.synthetic.main.activity_login_phone.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.login.LoginEvent
import app.login.LoginViewModel
import login.ViewEvent
import mvi.BaseMVIActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import policy.setPolicyText
import app.util.setOnSingleClick

class LoginActivity : BaseMVIActivity<LoginEvent, ViewState, ViewEvent, LoginViewModel>() {
    override val viewModel: LoginViewModel by stateViewModel()
    /**
     * Assigned in registerResultLauncher, so calling openCodeVerify before setup would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var codeVerifyPageLauncher: ActivityResultLauncher<Intent>

    override fun getLayoutResId() = R.layout.activity_login_phone
    override fun getTitleResId(): Int? = R.string.login
    override fun shouldShowBackButton() = true

    override fun setupViews() {
        tvLoginProtocol.setPolicyText(this, R.string.please_read_and_agree_to_the_policy_before_using_TimeRecorder)
        setupProtocolRow()
        focusCodeInput()
        // AndroidX requires result launchers to be registered before the activity is started, so
        // this call belongs in setup and not in openCodeVerify.
        registerResultLauncher()
    }

    override fun viewIntents(): Flow<LoginEvent> {
        val sendCodeIntent = btnSendVerificationCode.clicks()
            .map { LoginEvent.BtnSendVerificationCodeClicked(etPhone.text.toString()) }
        val protocolIntent = cbLoginProtocol.checkedChanges()
            .map { check ->
                AppLog.d("checks: $check")
                LoginEvent.ProtocolCheckBoxClicked(check)
            }
        // merge interleaves both streams into one flow, and each keeps emitting on its own.
        return merge(sendCodeIntent, protocolIntent)
    }

    override fun onViewEvent(event: ViewEvent) {
        AppLog.d("event: $event")
        // Any other ViewEvent kind is ignored on this screen.
        when (event) {
            is ViewEvent.ShowToast -> showToast(event.msg)
            is ViewEvent.OpenCodeVerify -> openCodeVerify(event.phone)
            else -> {}
        }
    }

    private fun registerResultLauncher() {
        codeVerifyPageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            AppLog.d("resultCode: ${result.resultCode}")
            // A cancelled or failed verification leaves the user on this screen to retry, while
            // success closes it so login is not left on the back stack.
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    private fun focusCodeInput() {
        etPhone.requestFocus()
        KeyboardUtils.showSoftInput(etPhone)
    }

    private fun setupProtocolRow() {
        llProtocol.setOnSingleClick {
            // Tapping anywhere in the row flips the checkbox, the same as tapping the box itself.
            cbLoginProtocol.isChecked =
                !cbLoginProtocol.isChecked
        }
    }

    override fun render(viewState: ViewState) {
        btnSendVerificationCode.text = viewState.btnSendCodeText
        // Only opacity reflects clickability and the button is never disabled, so clicks still
        // produce BtnSendVerificationCodeClicked events.
        btnSendVerificationCode.alpha = if (viewState.btnSendCodeClickable) 1.0f else 0.7f
    }

    private fun openCodeVerify(phone: String) {
        val intent = Intent(this, LoginCodeVerifyActivity::class.java).apply {
            putExtra("phone", phone)
        }
        codeVerifyPageLauncher.launch(intent)
    }

    companion object
}
