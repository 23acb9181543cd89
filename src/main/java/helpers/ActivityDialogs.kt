package helpers

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.AppLog
import app.util.ToastUtils
import app.util.getFormattedString
import app.withIo
import com.alipay.sdk.app.PayTask
import com.norroren.timerecorder.R
import kotlinx.coroutines.launch
import utils.Dialogs

/** The purchase dialog and the payment step (Alipay) of buying membership. */
object ActivityDialogs {
    /** The membership offer of the statistics screen: Dialogs.createMembershipDialog. */
    fun createMoreDialog(activity: Activity, onPurchase: () -> Unit): AlertDialog =
        Dialogs.createMembershipDialog(activity, onPurchase)

    /**
     * Pays the server's order through Alipay off the main thread. Anything but resultStatus 9000
     * is unpaid and its memo is shown. Then onDone runs, after which the caller checks membership
     * again with the server, which alone says who is a member.
     */
    fun payWithAlipay(activity: Activity, owner: LifecycleOwner, orderStr: String, onDone: () -> Unit) {
        owner.lifecycleScope.launch {
            val result = withIo { PayTask(activity).payV2(orderStr, true) }
            AppLog.logInfo("payWithAlipay---resultStatus: ${result["resultStatus"]}")
            if (result["resultStatus"] != "9000") {
                val memo = result["memo"]
                ToastUtils.INSTANCE.showToast(
                    activity,
                    if (memo.isNullOrEmpty()) getFormattedString(R.string.buy_membership_failed_please_contact_customer_service) else memo
                )
            }
            onDone()
        }
    }

    /** The payment step under the name the statistics screen calls it by. */
    fun showSavedFileDialog(activity: Activity, owner: LifecycleOwner, orderStr: String, onDone: () -> Unit) =
        payWithAlipay(activity, owner, orderStr, onDone)
}
