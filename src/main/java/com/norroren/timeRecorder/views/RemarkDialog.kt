package com.norroren.timeRecorder.views

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.norroren.timerecorder.R

/**
 * Asks for a remark in a one-line text field; confirm hands the text to the callback, cancel drops
 * it.
 */
class RemarkDialog {
    var dialog: AlertDialog? = null
        private set

    fun show(activity: Activity, onRemark: (String) -> Unit) {
        val editText = EditText(activity)
        editText.setSingleLine(true)
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.add_remark)
            .setView(editText)
            .setPositiveButton(R.string.confirm) { _, _ -> onRemark(editText.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
