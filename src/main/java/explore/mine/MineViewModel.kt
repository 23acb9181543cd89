/*
 * Turns screen intents into events and folds them into a view state that survives process
 * recreation through the saved state handle. Each intent type is filtered out of the shared intent
 * stream and mapped to work on the user, membership or order repositories. Events that are one-off
 * effects (toasts, errors, login expiry, payment orders) are also sent as single events before
 * every event is reduced into the state. Refreshes of user info may overlap, so a generation
 * counter lets only the newest one publish its result.
 */
package explore.mine

import app.common.AppRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mvi.BaseMVIViewModel
import com.norroren.timeRecorder.explore.explore.ViewState
import com.norroren.timeRecorder.login.User
import com.norroren.timerecorder.R
import app.AppLog
import app.flatMapFirst
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import statistics.flow.OrderRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.login.UserApi
import util.getFormattedString
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicInteger

class MineViewModel(savedStateHandle: SavedStateHandle,
    mainDispatcher: CoroutineDispatcher): BaseMVIViewModel<MineIntent, ViewState, MinePartialState>(mainDispatcher),
    KoinComponent {

    internal val userRepository: UserApi by inject()
    private val billingRepository: OrderRepository  by inject()
    private val membershipRepository: AppRepository by inject()
    // counts started user info refreshes; only the most recently started one may emit its result
    private val refreshGeneration = AtomicInteger()

    override val state: StateFlow<ViewState>

    init {
        // Restoring from the saved handle first means a recreated screen starts from its last
        // reduced state instead of the initial one.
        val initialVS =
            savedStateHandle.get<ViewState>(VIEW_STATE_KEY) ?: ViewState.initial()
        AppLog.logInfo("initialVS: $initialVS")
        // Intents become events, then each event is reduced onto the previous state starting from
        // initialVS, saved, and held in a StateFlow that starts collecting at construction because
        // of Eagerly.
        state = toPartialStateChangesFlow(intents)
            .sendSingleEvent()
            .scan(initialVS) { viewState: ViewState, viewStateChange: MineEvent ->
                viewStateChange.reduce(
                    viewState
                )
            }
            .onEach {
                // Every reduced state is written back so the restore above sees the latest one.
                savedStateHandle[VIEW_STATE_KEY] = it
            }.catch { it.printStackTrace() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly, initialValue = initialVS
            )
    }

    /**
     * onEach does not filter, so every event still reaches the reducer; the mapping only adds a
     * side effect for the listed kinds.
     */
    private fun Flow<MineEvent>.sendSingleEvent(): Flow<MineEvent> =
        onEach {
            val action = when (it) {
                is MineEvent.Default -> MinePartialState.None
                is MineEvent.ShowToast -> MinePartialState.Toast(it.message)
                is MineEvent.ShowError -> MinePartialState.Error(it.error)
                is MineEvent.Hidden -> MinePartialState.Hidden
                is MineEvent.CanBuyMembership -> MinePartialState.ShowBuyMembership
                is MineEvent.LoginExpired -> MinePartialState.LoginExpired
                is MineEvent.AlipayOrder -> MinePartialState.AlipayOrder(it.orderStr)
                else -> return@onEach
            }

            sendEvent(action)
        }

    @OptIn(FlowPreview::class)
    private fun toPartialStateChangesFlow(intents: Flow<MineIntent>): Flow<MineEvent> {
        val resumeFlow = intents.filterIsInstance<ResumeIntent>().log("Intent").share()
            .flatMapMerge { flow<MineEvent> { updateUserInfo(this) } }
        val checkCanBuyMembershipFlow = intents.filterIsInstance<CheckCanBuyMembershipIntent>().log("Intent").share()
            .flatMapFirst { flow<MineEvent> { checkCanBuyMembership(this) } }
        val userClickFlow = intents.filterIsInstance<UserClickIntent>().log("Intent").share()
            .map { if (isLoggedIn()) MineEvent.Default else MineEvent.Hidden }
        val hideFlow = intents.filterIsInstance<HideIntent>().log("Intent").share()
            .map { MineEvent.Hidden }
        val buyMembershipFlow = intents.filterIsInstance<BuyMembershipIntent>().log("Intent").share()
            .flatMapMerge { flow<MineEvent> { buyMembership(this) } }
        val confirmAlipayFlow = intents.filterIsInstance<ConfirmAlipayIntent>().log("Intent").share()
            .flatMapMerge { flow<MineEvent> { updateUserInfo(this) } }
        val paySucceedFlow = intents.filterIsInstance<PaySucceedIntent>().log("Intent").share()
            .flatMapMerge { flow<MineEvent> { updateUserInfo(this) } }
        val userClearedFlow = intents.filterIsInstance<UserClearedIntent>().log("Intent").share()
            .flatMapMerge { flow<MineEvent> { emit(getResumedState(null)) } }

        return merge(
            resumeFlow,
            checkCanBuyMembershipFlow,
            userClickFlow,
            hideFlow,
            buyMembershipFlow,
            confirmAlipayFlow,
            paySucceedFlow,
            userClearedFlow
        )
    }

    /**
     * Emits at most the newest result per refresh: with refreshes 1 and 2 started in turn, results
     * of refresh 1 arriving after refresh 2 began are dropped because the counter is already 2.
     */
    suspend fun updateUserInfo(emitter: FlowCollector<MineEvent>) {
        val generation = refreshGeneration.incrementAndGet()
        // Read before the remote call so it can stand in when the response has no data or the call
        // fails.
        val currentUser = membershipRepository.getUser()
        // set when the user info flow has already emitted a resumed state
        var emitted = false
        userRepository.getUserInfo()
            .flowOn(Dispatchers.IO)
            .catch { emitter.emit(MineEvent.ShowToast(it.message.orEmpty())) }
            .collect { latestUser ->
                emitted = true
                if (generation == refreshGeneration.get()) {
                    emitter.emit(getResumedState(latestUser.data ?: currentUser))
                }
            }
        AppLog.logInfo("onResume---user: $currentUser---emitted: $emitted")
        // Fall back only when nothing arrived and no newer refresh has started; otherwise the
        // newer one owns the state.
        if (emitted || generation != refreshGeneration.get()) {
            return
        }
        emitter.emit(getResumedState(currentUser))
    }

    /**
     * Without a stored user this only asks the user to log in and never contacts the order
     * repository.
     */
    suspend fun buyMembership(emitter: FlowCollector<MineEvent>) {
        val currentUser = membershipRepository.getUser()
        if (currentUser == null) {
            emitter.emit(MineEvent.ShowToast(getFormattedString(R.string.please_login)))
        } else{
            buyMembershipSuspend(emitter)
        }
    }

    /**
     * 购买付费会员
     */
    private suspend fun buyMembershipSuspend(collector: FlowCollector<MineEvent>) {
        AppLog.logMethodName()
        billingRepository.buyMembershipWithAlipay()
            .flowOn(Dispatchers.IO)
            .catch {
                collector.emit(
                    MineEvent.ShowError(getFormattedString(R.string.buy_membership_failed_please_contact_customer_service))
                )
            }
            .collect { response ->
                AppLog.logDebugObject(response)
                val orderStr = response.data?.orderStr
                // Code 200 with an order string yields the payment order; code 200 without data
                // falls to the error branch since it is not 1003.
                if (response.code == 200 && orderStr != null) {
                    collector.emit(MineEvent.AlipayOrder(orderStr))
                } else if (response.code != 1003) {
                    collector.emit(
                        MineEvent.ShowError(getFormattedString(R.string.buy_membership_failed_please_contact_customer_service))
                    )
                } else {
                    // Code 1003 clears the stored user before reporting expiry, so later
                    // isLoggedIn checks return false.
                    membershipRepository.clearUser()
                    collector.emit(MineEvent.LoginExpired)
                }
            }
    }

    suspend fun getResumedState(
        currentUser: User?,
    ): MineEvent.ResumedState {
        AppLog.logInfo("getResumedState---user: $currentUser")
        // Computed for every resumed state, logged in or not.
        val quadrantEnabled = membershipRepository.hasAnyActivity()

        val userName = currentUser?.nickname ?: getFormattedString(R.string.click_here_to_login)
        // Only userType 1 counts as a member.
        val isVip = currentUser != null && currentUser.userType == 1
        // The end date is shown only for members with a date set; everyone else gets an empty
        // string.
        val vipEndTime = if (isVip && currentUser != null && currentUser.vipEndDate != null){
            SimpleDateFormat("yyyy-MM-dd")
                .format(currentUser.vipEndDate)
        }else{
            ""
        }

        return MineEvent.ResumedState(quadrantEnabled, userName, isVip, vipEndTime)
    }

    suspend fun isLoggedIn(): Boolean {
        val currentUser = membershipRepository.getUser()
        return currentUser != null
    }

    /**
     * Same login gate as buyMembership, but only reports that buying may proceed.
     */
    suspend fun checkCanBuyMembership(emitter: FlowCollector<MineEvent>) {
        val currentUser = membershipRepository.getUser()
        if (currentUser == null) {
            emitter.emit(MineEvent.ShowToast(getFormattedString(R.string.please_login)))
        } else{
            emitter.emit(MineEvent.CanBuyMembership)
        }
    }

    companion object {
        /**
         * Key under which the view state is stored in and restored from the saved state handle.
         */
        private const val VIEW_STATE_KEY = "com.norroren.timeRecorder.explore.explore.view_state"
    }

    private fun <T> Flow<T>.share(): Flow<T> = toStateFlow()
}
