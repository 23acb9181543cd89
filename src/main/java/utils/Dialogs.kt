package utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norroren.timerecorder.R

/** The membership and login dialogs of the Mine page and statistics. */
object Dialogs {
    /** Offers membership; purchase calls onPurchase, which makes the order and pays it. */
    fun createMembershipDialog(activity: Activity, onPurchase: () -> Unit): AlertDialog =
        MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
            .setTitle(R.string.membership)
            .setMessage(R.string.membership_can_export_statistics_data)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.purchase_membership) { _, _ -> onPurchase() }
            .create()

    /** Asks the user to log in (message, or please_login); confirm calls onConfirm. */
    fun showLoginDialog(fragment: Fragment, activity: Activity, message: String?, onConfirm: () -> Unit) {
        if (!fragment.isAdded) return
        MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
            .setTitle(R.string.login)
            .setMessage(message ?: activity.getString(R.string.please_login))
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.login) { _, _ -> onConfirm() }
            .show()
    }
}
