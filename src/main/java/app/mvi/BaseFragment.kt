package app.mvi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ExtrasReader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.reflect.KClass

/**
 * android基类 Fragment. As in BaseActivity, each hook name falls through to the next, and
 * onViewCreated calls every content hook once.
 */
abstract class BaseFragment : Fragment(), BaseView {
    private var eventBusEnabled = false

    open fun getLayoutResId(): Int = getLayoutId()

    open fun getLayoutId(): Int = 0

    /** Not read here; screens state whether they may draw under the status bar. */
    open val isFullScreenAllowed: Boolean get() = false

    open fun shouldLoadOnCreate(): Boolean = true

    open fun getPresenter(): BasePresenter? = createPresenter()

    open fun createPresenter(): BasePresenter? = null

    open fun setupViews() {}

    open fun initView() {}

    open fun initViews() {}

    open fun onInitEvents() {}

    open fun clearViewCache() {}

    open fun clearViews() {}

    fun setEventBusEnabled(enabled: Boolean) {
        eventBusEnabled = enabled
    }

    /** Screens with @Subscribe methods are registered on the default EventBus while they exist. */
    open fun isEventBusEnabled(): Boolean =
        eventBusEnabled || javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutResId()
        return if (layoutId != 0) inflater.inflate(layoutId, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initView()
        initViews()
        onInitEvents()
        // setEventBusEnabled(true) in setupViews takes effect here.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        getPresenter()?.onEvent(ExtrasReader(null, arguments))
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun navigateTo(activityClass: KClass<out Activity>) {
        startActivity(Intent(requireContext(), activityClass.java))
    }

    /** An intent for the activity class carrying one Parcelable extra. */
    fun createIntent(activityClass: Class<out Activity>, key: String, value: android.os.Parcelable?): Intent =
        Intent(requireContext(), activityClass).putExtra(key, value)

    fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showToast(resId: Int) = showToast(getString(resId))

    fun showToastRes(resId: Int) = showToast(resId)

    override fun showLoading() {}

    override fun hideLoading() {}

    /** Intent helpers for starting screens with extras; a null value leaves its extra out. */
    fun newIntentWithInt(activityClass: Class<out Activity>, key: String, value: Int?): Intent =
        putInt(Intent(requireContext(), activityClass), key, value)

    fun newIntentWithLong(activityClass: Class<out Activity>, key: String, value: Long?): Intent =
        putLong(Intent(requireContext(), activityClass), key, value)

    fun putInt(intent: Intent, key: String, value: Int?): Intent = intent.also { if (value != null) it.putExtra(key, value) }

    fun putLong(intent: Intent, key: String, value: Long?): Intent = intent.also { if (value != null) it.putExtra(key, value) }

    fun putString(intent: Intent, key: String, value: String?): Intent = intent.putExtra(key, value)

    fun startIntent(intent: Intent) = startActivity(intent)
}
