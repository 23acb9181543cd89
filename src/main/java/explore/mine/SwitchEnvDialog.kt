/*
 * Shows a cached dialog for choosing the production, test or local server. On opening, it checks
 * the radio button that matches ServerConfig.baseUrl, prefilling the local field from the
 * repository otherwise. Confirming runs switchEnv, which checks a local IPv4 address, then sets
 * and persists the base URL, clears the user, posts EnvSwitchedEvent and declares a new Retrofit
 * client in Koin.
 */
package explore.mine

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.AppLog
import app.ServerConfig
import app.attrs.NetworkClient
import app.common.AppRepository
import app.ui.dialog.MaterialDialogBuilder
import app.util.ToastUtils
import app.withIo
import com.google.android.material.radiobutton.MaterialRadioButton
import com.norroren.timerecorder.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.regex.Pattern

class SwitchEnvDialog : KoinComponent {
    private val viewModel: AppRepository by inject()

    /**
     * Created on the first showEnvDialog and kept afterwards, so later calls reuse the same dialog
     * and views, and switchEnv reads its buttons from it.
     */
    private var dialog: AlertDialog? = null

    companion object {
        private val ipv4Pattern: Pattern =
            Pattern.compile("(([0-1]?[0-9]{1,2}\\.)|(2[0-4][0-9]\\.)|(25[0-5]\\.)){3}(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))")
    }

    fun showEnvDialog(fragment: Fragment) = fragment.apply {
        activity?.let { ctx ->
            AppLog.logInfo("showEnvDialog: $ctx")
            // The negative button carries the confirm label and runs switchEnv, while the positive
            // one carries cancel and only dismisses.
            if (dialog == null) {
                val view = layoutInflater.inflate(R.layout.dialog_switch_env, null)
                dialog = MaterialDialogBuilder(ctx, R.style.AlertDialogTheme)
                    .setMessageRes(R.string.switch_environment)
                    .setView(view)
                    .setNegativeButtonRes(R.string.confirm) { _, _ ->
                        switchEnv(fragment)
                    }
                    .setPositiveButtonRes(R.string.cancel) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .create()
            }
            dialog?.show()
            val rbProd = dialog?.findViewById<MaterialRadioButton>(R.id.rbProd)
            val rbTest = dialog?.findViewById<MaterialRadioButton>(R.id.rbTest)
            val rbLocal = dialog?.findViewById<MaterialRadioButton>(R.id.rbLocal)
            val edLocal = dialog?.findViewById<EditText>(R.id.edLocal)
            lifecycleScope.launch {
                AppLog.logInfo("showEnvDialog: ${ServerConfig.baseUrl}")
                when(ServerConfig.baseUrl){
                    "https://prod.example" -> {
                        rbProd?.isChecked = true
                    }

                    "https://test.example" -> {
                        rbTest?.isChecked = true
                    }

                    else -> {
                        initEdLocalServer(edLocal)
                        rbLocal?.isChecked = true
                    }
                }
            }
        }
    }

    private suspend fun initEdLocalServer(edLocal: EditText?) {
        var server = withIo {
            viewModel.getServerAddress()
        }
        AppLog.logInfo("initEdLocalServer: $server")

        server = server?.replace("http://","")
        edLocal?.setText(server?:"")
        edLocal?.setSelection(server?.length?:0)
    }

    private fun matchesIpv4(ips: String): Boolean {
        return ipv4Pattern.matcher(ips).matches()
    }

    fun switchEnv(fragment: Fragment) = fragment.lifecycleScope.launch {
        // Does nothing if the dialog or any of its radio buttons is missing.
        val rbProd = dialog?.findViewById<MaterialRadioButton>(R.id.rbProd) ?: return@launch
        val rbTest = dialog?.findViewById<MaterialRadioButton>(R.id.rbTest) ?: return@launch
        val rbLocal = dialog?.findViewById<MaterialRadioButton>(R.id.rbLocal) ?: return@launch
        val edLocal = dialog?.findViewById<EditText>(R.id.edLocal)
        val uri = edLocal?.text?.toString()?:""
        AppLog.logInfo("showEnvDialog: ${ServerConfig.baseUrl}---rbProd: $rbProd")

        // Only the local option is checked, so empty text fails the pattern, shows the error toast
        // and keeps the dialog open.
        if(rbLocal.isChecked && !matchesIpv4(uri)) {
            ToastUtils.instance.showInFragment(fragment, "IP 地址有误，请重新输入")
            return@launch
        }
        var title = "正式环境"
        val baseUrl = withIo {
            when {
                rbProd.isChecked -> "https://prod.example"
                rbTest.isChecked -> {
                    title = "测试环境"
                    "https://test.example"
                }
                else -> {
                    title = "本地环境"
                    "http://$uri"
                }
            }
        }
        ServerConfig.baseUrl = baseUrl
        viewModel.setServerAddress(ServerConfig.baseUrl)
        // The user is cleared on every confirm, even when the same environment is chosen again.
        viewModel.clearUser()
        EventBus.getDefault().post(EnvSwitchedEvent())
        // Register the rebuilt network client in Koin's root scope, replacing the old one
        getKoin().declare(NetworkClient.buildRetrofit())
        ToastUtils.instance.showInFragment(fragment, "环境切换成功，当前环境为：$title")
        AppLog.logInfo("showEnvDialog: ${ServerConfig.baseUrl}")
        // Dismissing keeps the instance in dialog, so the next showEnvDialog reuses it and
        // rechecks the radio button from the new base URL.
        dialog?.dismiss()
    }
}
