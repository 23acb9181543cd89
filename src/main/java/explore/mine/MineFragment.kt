/*
 * Drives the profile screen in an MVI loop: user actions, lifecycle callbacks, event-bus events
 * and dialog or payment callbacks each push Unit into their own buffered channel. viewIntents
 * merges those channels, plus avatar clicks, into one flow of MineIntent values for MineViewModel.
 * The view model answers with ViewState snapshots, which render maps onto the nickname, quadrant
 * and membership widgets. It also sends one-off MinePartialState events, which onEvent turns into
 * toasts, navigation, dialogs or an Alipay payment, some of which feed back into the channels. The
 * binding is inflated in onCreateView and must exist before viewIntents or setupViews read it.
 */
package explore.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import coil.transform.CircleCropTransformation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import helpers.ActivityDialogs
import app.AppLog
import app.clicks
import app.mapFlow
import app.mvi.BaseMVIFragment
import storage.KvStorage
import app.util.getFormattedString
import app.util.hide
import app.util.ImageLoaderKt.loadImage
import app.util.setOnSingleClick
import app.util.show
import com.norroren.timeRecorder.MyApplication
import com.norroren.timeRecorder.category.categoryList.CategoryListActivity
import com.norroren.timeRecorder.explore.AboutActivity
import com.norroren.timeRecorder.explore.FeedbackActivity
import com.norroren.timeRecorder.explore.explore.ViewState
import com.norroren.timeRecorder.explore.fourQuadrant.FourQuadrantActivity
import com.norroren.timeRecorder.explore.settings.SettingsActivity
import com.norroren.timeRecorder.login.LoginActivity
import com.norroren.timeRecorder.plan.planList.PlanListActivity
import com.norroren.timeRecorder.statistics.main.StatisticsActivity
import com.norroren.timerecorder.R
import com.app.hubert.guide.model.GuidePage
import databinding.FragmentMineBinding
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import settings.LogOutEvent
import verifycode.LoginSuccessEvent
import utils.Dialogs
import utils.Guides

/**
 * The type parameters fix the contract with the base class: MineIntent goes in, and ViewState and
 * MinePartialState come out of MineViewModel.
 */
class MineFragment : BaseMVIFragment<MineIntent, ViewState, MinePartialState, MineViewModel>(), KoinComponent {
    override val viewModel: MineViewModel by stateViewModel()
    /**
     * Stays null until registerLoginLauncher runs; the LoginExpired branch uses a safe call, so an
     * event arriving earlier launches nothing.
     */
    private var loginLauncher: ActivityResultLauncher<Unit>? = null
    override fun getLayoutResId(): Int =
        R.layout.fragment_mine

    override val isFullScreenAllowed: Boolean
        get() = true

    /**
     * Each channel is BUFFERED, so trySend from click listeners, lifecycle and bus callbacks never
     * suspends, and a Unit sent before viewIntents is collected waits in the buffer instead of
     * being dropped.
     */
    private val appearedChannel = Channel<Unit>(Channel.BUFFERED)
    private val loginSucceedChannel = Channel<Unit>(Channel.BUFFERED)
    private val logOutChannel = Channel<Unit>(Channel.BUFFERED)

    private val membershipChannel = Channel<Unit>(Channel.BUFFERED)
    private val loginExpiredChannel = Channel<Unit>(Channel.BUFFERED)
    private val logOutConfirmChannel = Channel<Unit>(Channel.BUFFERED)
    private val userClearedChannel = Channel<Unit>(Channel.BUFFERED)
    private val payDoneChannel = Channel<Unit>(Channel.BUFFERED)
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMineBinding

    /**
     * Two sources produce ResumeIntent (onResume and any login success), and two produce
     * UserClearedIntent (LogOutEvent and EnvSwitchedEvent), so the view model cannot tell those
     * origins apart. Channel names do not always match their intents: logOutConfirmChannel, fed by
     * the membership dialog, yields BuyMembershipIntent, and loginExpiredChannel, fed by the login
     * dialog, yields HideIntent.
     */
    override fun viewIntents(): Flow<MineIntent> {
        return merge(
            appearedChannel.mapFlow { ResumeIntent },
            binding.llAvatar.clicks().map { UserClickIntent },
            loginSucceedChannel.mapFlow { ResumeIntent },
            logOutChannel.mapFlow { UserClearedIntent },
            membershipChannel.mapFlow { CheckCanBuyMembershipIntent },
            loginExpiredChannel.mapFlow { HideIntent },
            logOutConfirmChannel.mapFlow { BuyMembershipIntent },
            userClearedChannel.mapFlow { UserClearedIntent },
            payDoneChannel.mapFlow { ConfirmAlipayIntent },
        )
    }

    /**
     * Hidden and LoginWithMessage start LoginActivity directly, whereas LoginExpired goes through
     * loginLauncher, so a RESULT_OK return sends a fresh ResumeIntent.
     */
    override fun onEvent(event: MinePartialState) {
        when (event) {
            is MinePartialState.Hidden -> navigateTo(LoginActivity::class)
            is MinePartialState.LoginWithMessage -> {
                showToast(event.text)
                navigateTo(LoginActivity::class)
            }

            is MinePartialState.Toast -> {
                showToast(event.text)
            }

            is MinePartialState.LoginExpired -> {
                showToastRes(R.string.login_expired_please_relogin)
                loginLauncher?.launch(Unit)
            }

            is MinePartialState.LoginDialog -> {
                showLoginDialog(event.message)
            }

            is MinePartialState.ShowBuyMembership -> {
                // The membership purchase is offered through the export-data dialog, whose
                // positive button leads to the membership dialog and from there to
                // BuyMembershipIntent.
                showExportDataDialog()
            }

            is MinePartialState.Error -> showToast(event.error)

            // The payment step; afterwards the user is fetched again.
            is MinePartialState.AlipayOrder -> {
                // Only the order string comes from the event; the completion lambda sends to
                // payDoneChannel, which viewIntents maps to ConfirmAlipayIntent.
                ActivityDialogs.payWithAlipay(requireActivity(), this, event.orderStr) {
                    payDoneChannel.trySend(Unit)
                }
            }

            is MinePartialState.None -> {}

        }
    }

    /**
     * Runs for every emitted state, so each toggle is set both ways: the VIP and non-VIP branches
     * each show what the other hides and flip the nickname's centering rule.
     */
    override fun render(state: ViewState) {
        // 设置用户昵称
        tvNickname.text = state.userNickname
        // 设置四象限图模块显示
        if (state.isQuadrantEnabled) {
            show(btnFourQuadrant)
        } else {
            hide(btnFourQuadrant)
        }

        if (state.isVip) {
            show(binding.ivVIP)
            binding.tvVipExpirationTime.text =
                getFormattedString(R.string.membership_expiration_time_with_colon) + state.vipExpirationTime
            show(binding.tvVipExpirationTime)
            (binding.tvNickname.layoutParams as RelativeLayout.LayoutParams).apply {
                // 移除垂直居中规则
                removeRule(RelativeLayout.CENTER_VERTICAL);
                // Reassigning layoutParams, rather than only mutating the object, makes the view
                // request a new layout so the removed rule takes effect.
                binding.tvNickname.layoutParams = this
            }
            hide(binding.btnBuyMembership)
        } else {
            hide(binding.ivVIP)
            hide(binding.tvVipExpirationTime)
            show(binding.btnBuyMembership)
            (binding.tvNickname.layoutParams as RelativeLayout.LayoutParams).apply {
                // Restores vertical centering, since a later state can switch from VIP back to
                // non-VIP.
                addRule(RelativeLayout.CENTER_VERTICAL);
                binding.tvNickname.layoutParams = this
            }
        }
    }

    /**
     * registerLoginLauncher comes first because the Activity Result API only accepts registration
     * early in the fragment lifecycle, before it is started.
     */
    override fun setupViews() {
        registerLoginLauncher()
        bindAvatar()
        setupMenuItems()
        setEventBusEnabled(true)
        showFeedbackGuide()
    }


    /**
     * A short click on the avatar row reaches the view model as UserClickIntent through
     * viewIntents, while a long press opens the environment dialog here.
     */
    private fun bindAvatar() {
        loadImage(
            binding.ivAvatar,
            com.norroren.timerecorder.R.mipmap.ic_launcher
        ) {
            it.crossfade(true)
            it.transformations(CircleCropTransformation())
        }

        binding.llAvatar.setOnLongClickListener {
            showEnvDialog()
            // Returning true consumes the long press, so it is not also handled as a click.
            true
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 初始化数据绑定
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun hideBanner() {
        binding.banner.visibility = View.GONE
    }

    /**
     * Only the membership button goes through the view model, via membershipChannel and
     * CheckCanBuyMembershipIntent; every other row navigates directly.
     */
    private fun setupMenuItems() {
        binding.btnEditCategory.setOnSingleClick{
            navigateTo(CategoryListActivity::class)
        }
        binding.btnStatistics.setOnSingleClick {
            // 跳转到统计界面
            navigateTo(StatisticsActivity::class)
        }
        // Nothing in this fragment shows the banner again after this.
        hideBanner()

        binding.btnFourQuadrant.setOnSingleClick {
            navigateTo(FourQuadrantActivity::class)
        }

        setupPlanButton()
        binding.btnFeedback.setOnSingleClick {
            // 跳转到反馈界面
            navigateTo(FeedbackActivity::class)
        }
        binding.btnBuyMembership.setOnSingleClick {
            membershipChannel.trySend(Unit)
        }
        binding.btnAbout.setOnSingleClick { navigateTo(AboutActivity::class) }
        binding.btnSettings.setOnSingleClick { navigateTo(SettingsActivity::class) }
    }

    /**
     * When the plan feature is off, the row is set to GONE, so it takes no layout space and gets
     * no click listener.
     */
    private fun setupPlanButton() {
        if (MyApplication.isPlanFeatureEnabled()) {
            binding.btnPlan.setOnSingleClick {
                // 跳转到计划
                navigateTo(PlanListActivity::class)
            }
        } else {
            binding.btnPlan.visibility = View.GONE
        }
    }

    /**
     * The contract builds an Intent for LoginActivity and reports success from parseResult; the
     * registration callback receives Unit and only logs it. RESULT_OK sends to
     * loginSucceedChannel, which becomes ResumeIntent, while any other result code, such as the
     * user backing out, is only logged.
     */
    private fun registerLoginLauncher() {
        loginLauncher = registerForActivityResult<Unit, Unit>(
            object : ActivityResultContract<Unit, Unit>() {
                override fun createIntent(context: Context, input: Unit): Intent {
                    return Intent(activity, LoginActivity::class.java)
                }

                override fun parseResult(resultCode: Int, intent: Intent?) {
                    AppLog.d("resultCode: $resultCode")
                    if (resultCode == Activity.RESULT_OK) {
                        loginSucceedChannel.trySend(Unit)
                    }
                }

            }
        ) { result: Unit -> AppLog.d("result: $result") }
    }

    /**
     * Builds the dialog once and reuses it on later calls, returning early when no Activity is
     * attached because the builder needs one. Its positive button opens showMembershipDialog, so
     * this is the entry point for buying membership.
     */
    private fun showExportDataDialog() {
        val activity = this.activity ?: return
        if (null == exportDataDialog) {
            exportDataDialog = MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
                .setTitle(resources.getString(R.string.export_data))
                .setMessage(getFormattedString(R.string.membership_can_export_statistics_data))
                .setNegativeButton(resources.getString(R.string.close)) { dialog, which ->
                    exportDataDialog?.dismiss()
                }
                .setPositiveButton(resources.getString(R.string.purchase_membership)) { dialog, which ->
                    showMembershipDialog()
                }
                .create()
        }
        exportDataDialog?.show()
    }

    /**
     * SwitchEnvDialog is created on first use and reused afterwards.
     */
    private fun showEnvDialog() {
        val activity = this.activity ?: return
        AppLog.d("showEnvDialog: $activity")
        if (null == envDialog) {
            envDialog = SwitchEnvDialog()
        }
        envDialog?.showEnvDialog(this)
    }


    /**
     * Highlights the feedback and settings buttons on two guide pages under the label feedback; it
     * reads the synthetic views, so it must run after the view exists.
     */
    private fun showFeedbackGuide() {
        val activity = this.activity ?: return
        Guides.newGuide(activity).setLabel("feedback")
            .addGuidePage(GuidePage.newInstance().addHighLight(btnFeedback).setLayoutRes(R.layout.guide_feedback))
            .addGuidePage(GuidePage.newInstance().addHighLight(btnSettings).setLayoutRes(R.layout.guide_set_stat_start_time))
            .show()
    }


    /**
     * Because the dialog is cached, its confirm callback is captured once per fragment instance;
     * that callback sends to logOutConfirmChannel, which becomes BuyMembershipIntent.
     */
    private fun showMembershipDialog() {
        val activity = this.activity ?: return
        if (null == membershipDialog) {
            membershipDialog = Dialogs.createMembershipDialog(activity) {
                logOutConfirmChannel.trySend(Unit)
            }
        }
        membershipDialog?.show()
    }

    /**
     * Not cached, so every call builds a new login dialog; its callback sends HideIntent through
     * loginExpiredChannel.
     */
    private fun showLoginDialog(message: String?) {
        val activity = this.activity ?: return
        Dialogs.showLoginDialog(this, activity, message) {
            loginExpiredChannel.trySend(Unit)
        }
    }

    /**
     * Lazily built dialogs, declared after their first use, that live as long as the fragment
     * instance.
     */
    private var membershipDialog: AlertDialog? = null
    private var exportDataDialog: AlertDialog? = null
    private var envDialog: SwitchEnvDialog? = null

    override fun onResume() {
        super.onResume()
        // Every resume, including the return from any screen opened here, sends ResumeIntent.
        appearedChannel.trySend(Unit)
    }

    /**
     * The event-bus handlers run on the main thread and only forward into channels; they depend on
     * setEventBusEnabled(true) from setupViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogOut(event: LogOutEvent) {
        logOutChannel.trySend(Unit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSucceed(event: LoginSuccessEvent) {
        loginSucceedChannel.trySend(Unit)
    }

    /**
     * An environment switch is handled like a logout, since both produce UserClearedIntent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserCleared(event: EnvSwitchedEvent) {
        userClearedChannel.trySend(Unit)
    }

    private val kvStore: KvStorage by inject()
}
