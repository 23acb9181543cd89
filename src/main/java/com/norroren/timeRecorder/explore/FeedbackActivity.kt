/*
 * Screen whose save button writes a bundled QR image into the device gallery. The tap starts an IO
 * coroutine that decodes the drawable and saves it, then switches to the main thread to show a
 * confirmation dialog.
 */
package com.norroren.timeRecorder.explore

import android.graphics.BitmapFactory
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.withMain
import app.mvi.BaseActivity
import com.norroren.timerecorder.R
import kotlinx.android.synthetic.main.activity_feedback.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.ConfirmDialogs
import utils.GalleryImageSaver
import app.util.setOnSingleClick

class FeedbackActivity : BaseActivity() {
    /**
     * Built on the first save and reused on later taps, so repeated saves never stack several
     * dialogs.
     */
    var dialog: AlertDialog? = null

    override fun getLayoutResId() = R.layout.activity_feedback

    override fun getTitleResId(): Int? = R.string.feedback

    override fun setupViews() {
        initListeners()
    }

    private fun initListeners() {
        btnSave.setOnSingleClick {
            saveQrCode()
        }
    }

    // Saves the bundled QR code to the gallery in the background, then shows the confirmation dialog on the main thread.
    private fun saveQrCode() = lifecycleScope.launch(Dispatchers.IO) {
        val bitmap = BitmapFactory.decodeResource(this@FeedbackActivity.resources, R.drawable.wechat_qr_code)
        GalleryImageSaver.saveBitmapToGallery(this@FeedbackActivity, "时间账本开发者微信二维码.png",bitmap)
        withMain {
            // The null check and the isShowing check together mean a save finishing while the
            // dialog is already open leaves it as it is.
            if (dialog == null) {
                dialog = ConfirmDialogs().createConfirmDialog(this@FeedbackActivity, null,
                    R.string.wechat_qr_code_already_save_to_photo_album, null, false, null) {}
                // Back presses and outside touches cannot dismiss it, so only the dialog's own
                // button closes it.
                dialog?.setCancelable(false)
            }
            if (dialog?.isShowing == false) dialog?.show()
        }
    }
}
