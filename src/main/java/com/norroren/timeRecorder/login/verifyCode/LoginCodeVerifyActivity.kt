/*
 * Runs the login screen where the user enters a verification code, following an MVI loop: the view
 * turns input into intents, and the view model answers with view states and one-off events. Text
 * typed into a hidden input field goes into a buffered channel. That channel is merged with a
 * one-time Init intent and resend-button clicks into a single intent flow. Rendering fills in the
 * "code sent to" line and the resend button. Events show toasts, spread the code across four
 * boxes, or close the screen on success.
 */
package com.norroren.timeRecorder.login.verifyCode

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.AppLog
import app.clicks
import app.mapToFlow
import com.norroren.timerecorder.R
import kotlinx.android.synthetic.main.activity_login_code_verify.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import mvi.BaseMVIActivity
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import util.getFormattedString
import util.setOnSingleClick
import verifycode.LoginCodeVerifyEvent
import verifycode.LoginCodeVerifyIntent
import login.verifyCode.LoginCodeVerifyViewModel
import verifycode.LoginSuccessEvent

class LoginCodeVerifyActivity :
    BaseMVIActivity<LoginCodeVerifyIntent, ViewState, LoginCodeVerifyEvent, LoginCodeVerifyViewModel>() {
    /**
     * Buffered so that trySend from the text watcher never suspends the UI thread; if the buffer
     * is full, that text update is dropped instead.
     */
    private val codeChannel = Channel<String>(Channel.BUFFERED)

    private val resendChannel = Channel<Unit>(Channel.BUFFERED)

    /**
     * The list order sets which digit each box shows, so index 0 holds the first character of the
     * code.
     */
    private val codeViews = mutableListOf<TextView>()

    override val layoutRes: Int
        get() = R.layout.activity_login_code_verify
    override val titleRes: Int?
        get() = R.string.login
    override val viewModel: LoginCodeVerifyViewModel by stateViewModel()
    override val hasToolbar: Boolean
        get() = true

    override fun initViews() {
        setupCodeViews()
        setupLayoutClick()
        setupCodeInput()
    }


    override fun viewIntents(): Flow<LoginCodeVerifyIntent> {
        // Init is emitted once when collection starts, alongside the streams driven by user input.
        val intents = merge(
            flowOf(LoginCodeVerifyIntent.Init),
            codeChannel.mapToFlow { LoginCodeVerifyIntent.CodeInput(it) },
            resendChannel.mapToFlow { LoginCodeVerifyIntent.ResendCode },
            tvResendCode.clicks().map { LoginCodeVerifyIntent.ResendClick },
        )
        return intents
    }


    override fun render(viewState: ViewState) {
        // The phone number comes from the view state, so the line is rebuilt on every render.
        val toSend = getFormattedString(R.string.verification_code_has_sent_to)
        val str = "$toSend ${viewState.phone}"
        tvCodeSentTo.text = str
        updateResendButton(viewState.canResendCode, viewState.btnResendCodeText)
    }

    override fun handleEvent(event: LoginCodeVerifyEvent) {
        when (event) {
            is LoginCodeVerifyEvent.VerifySucceeded -> onVerifySucceeded()
            is LoginCodeVerifyEvent.ShowMessage -> showToast(event.message)
            is LoginCodeVerifyEvent.ShowError -> showToast(event.message)
            is LoginCodeVerifyEvent.ShowCode -> updateCodeViews(event.code)
        }
    }


    private fun setupCodeInput() {
        edPlaceHolder.requestFocus()
        edPlaceHolder.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                AppLog.logInfo("afterTextChanged2: $s")
                val s2 = s?.toString() ?: ""
                // The whole current text is sent, not only the changed part, so each CodeInput
                // carries the full code typed so far.
                codeChannel.trySend(s2)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setupLayoutClick() {
        // Tapping the code boxes forwards the click to the hidden input field
        llCode.setOnSingleClick {
            // The input field is hidden, so tapping the visible boxes is the only way to reach it.
            edPlaceHolder.performClick()
        }
    }


    private fun setupCodeViews() {
        codeViews.addAll(
            listOf(
                tvCode1,
                tvCode2,
                tvCode3,
                tvCode4,
            )
        )
    }

    private fun onVerifySucceeded() {
        showToast(getFormattedString(R.string.verify_succeed))
        // The result is set and the event posted before finish(), so the caller receives
        // RESULT_OK.
        setResult(RESULT_OK)
        EventBus.getDefault().post(LoginSuccessEvent())
        finish()
    }

    private fun updateCodeViews(code: String) {
        AppLog.logInfo("updateTvCodeList---code: $code")
        codeViews.forEachIndexed { index, textView ->
            textView.text = if (index < code.length && code.isNotEmpty())
                code[index].toString()
            else ""
        }
    }

    private fun updateResendButton(enabled: Boolean, text: String) {
        // When disabled, the button stays visible at reduced opacity but stops accepting clicks.
        tvResendCode.alpha = if (enabled) 1f else 0.7f
        tvResendCode.isClickable = enabled
        tvResendCode.text = text
    }

    companion object
}
