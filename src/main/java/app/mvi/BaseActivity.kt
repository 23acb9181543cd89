/*
 * A base activity whose onCreate runs a fixed sequence: layout, toolbar hook, binding, title, up
 * button, action bar visibility, EventBus registration, then the content hooks, and finally the
 * intent extras passed to the presenter. onDestroy unregisters from EventBus and cancels the
 * presenter's work. createPresenter runs at most once, behind a lazy value, unless a subclass
 * overrides a getter in the presenter chain. Menu inflation, handling of the up arrow and toast
 * helpers complete the class.
 */
package app.mvi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ExtrasReader
import app.util.MyIntent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.reflect.KClass

/**
 * android基类 Activity. Screens name their hooks in several ways (getLayoutResId, getLayoutId or
 * layoutRes; getTitleResId or titleRes; setupViews, bindViews, initView...); each name falls
 * through to the next, and onCreate calls every content hook once.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {
    /**
     * Set through setEventBusEnabled. Registration is checked only once, in onCreate, so setting
     * it later has no effect.
     */
    private var eventBusEnabled = false

    /**
     * Chain: getLayoutResId, then getLayoutId, then layoutRes. Overriding any link wins over the
     * links after it. The final 0 means no content view is set.
     */
    open fun getLayoutResId(): Int = getLayoutId()

    open fun getLayoutId(): Int = layoutRes

    open val layoutRes: Int get() = 0

    /**
     * Null leaves the activity's title unchanged.
     */
    open fun getTitleResId(): Int? = titleRes

    open val titleRes: Int? get() = null

    /**
     * Chain: getMenuResId, getMenuRes, getMenuId. The final 0 means no menu is inflated.
     */
    open fun getMenuResId(): Int = getMenuRes()

    open fun getMenuRes(): Int = getMenuId()

    open fun getMenuId(): Int = 0

    /**
     * This five-name chain ends at isHomeVisible, which is false by default. The up arrow is
     * therefore off unless a screen overrides one of the names.
     */
    open fun showHomeAsUp(): Boolean = showsHomeAsUp()

    open fun showsHomeAsUp(): Boolean = getShowBackButton()

    open fun getShowBackButton(): Boolean = shouldShowBackButton()

    open fun shouldShowBackButton(): Boolean = isHomeEnabled()

    open fun isHomeEnabled(): Boolean = isHomeVisible

    open val isHomeVisible: Boolean get() = false

    open val isNavigationEnabled: Boolean get() = true

    /** False hides the action bar. */
    open val hasToolbar: Boolean get() = true

    /**
     * Chain: presenter, mvpPresenter, basePresenter, getPresenterBase, then the cached
     * createdPresenter.
     */
    open val presenter: BasePresenter? get() = mvpPresenter

    open val mvpPresenter: BasePresenter? get() = basePresenter

    open val basePresenter: BasePresenter? get() = getPresenterBase()

    /**
     * The lazy value calls createPresenter once, on first read, and caches the result, even when
     * it is null. onCreate and onDestroy therefore see the same instance.
     */
    private val createdPresenter: BasePresenter? by lazy { createPresenter() }

    open fun getPresenterBase(): BasePresenter? = createdPresenter

    open fun createPresenter(): BasePresenter? = null

    /** A new reader over this screen's intent extras on every read. */
    val extrasReader: ExtrasReader? get() = ExtrasReader(intent, null)

    open fun setupToolbar() {}

    open fun initBinding() {}

    open fun onCreateContent() {}

    open fun setupViews() {}

    open fun bindViews() {}

    open fun initView() {}

    open fun initViews() {}

    open fun loadStatFragment() {}

    open fun loadRecordList() {}

    open fun onMenuItemSelected(itemId: Int): Boolean = false

    fun setEventBusEnabled(enabled: Boolean) {
        eventBusEnabled = enabled
    }

    /** Screens with @Subscribe methods are registered on the default EventBus while they exist. */
    open fun isEventBusEnabled(): Boolean =
        eventBusEnabled || javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutResId()
        // The layout comes first, so the hooks that follow can find their views.
        if (layoutId != 0) setContentView(layoutId)
        // Runs before supportActionBar is read below, so an action bar this hook installs is the
        // one the next steps configure.
        setupToolbar()
        initBinding()
        getTitleResId()?.let { setTitle(it) }
        // Null-safe calls: a theme without an action bar skips the title bar steps without error.
        supportActionBar?.setDisplayHomeAsUpEnabled(showHomeAsUp())
        if (!hasToolbar) supportActionBar?.hide()
        // The scan for subscribers uses javaClass.methods, which lists only public methods, so a
        // non-public @Subscribe method does not trigger registration. EventBus throws if an object
        // registers twice, which is why a screen that registered itself is skipped.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The content hooks run in this fixed order, after registration, so a subscriber is in
        // place before any hook runs.
        onCreateContent()
        setupViews()
        bindViews()
        initView()
        initViews()
        loadStatFragment()
        loadRecordList()
        // Last step: the presenter gets a new reader over the intent, after every view hook has
        // run.
        presenter?.onEvent(ExtrasReader(intent, null))
    }

    override fun onDestroy() {
        // Unregisters only a screen that was registered, so screens without subscribers do not
        // reach EventBus's unregister.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Because of the lazy cache, this is the same presenter instance onCreate used.
        presenter?.cancelAll()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuId = getMenuResId()
        // 0 falls back to the platform default, so no menu items appear.
        if (menuId == 0) return super.onCreateOptionsMenu(menu)
        menuInflater.inflate(menuId, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like Back and consumes the click.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // When a subclass returns true, the item never reaches the platform handler.
        return onMenuItemSelected(item.itemId) || super.onOptionsItemSelected(item)
    }

    open fun setActionBarTitle(titleRes: Int, invalidateMenu: Boolean = false) {
        supportActionBar?.setTitle(titleRes)
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, rebuilding the menu.
        if (invalidateMenu) invalidateOptionsMenu()
    }

    fun openActivity(activityClass: KClass<out Activity>) {
        startActivity(Intent(this, activityClass.java))
    }

    /** An intent for the activity class that is started for a result with the request code. */
    fun intentFor(activityClass: KClass<out Activity>, context: Context, requestCode: Int): MyIntent =
        MyIntent(Intent(context, activityClass.java), requestCode, null)

    /**
     * Same result as intentFor.
     */
    fun buildIntentWithRequestCode(activityClass: KClass<out Activity>, context: Context, requestCode: Int) =
        intentFor(activityClass, context, requestCode)

    /**
     * Same result as intentFor.
     */
    fun buildRequestIntent(activityClass: KClass<out Activity>, context: Context, requestCode: Int) =
        intentFor(activityClass, context, requestCode)

    open fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Resolves the string resource, then shows a short toast.
     */
    override fun showToast(resId: Int) = showToast(getString(resId))

    open fun showMessage(msg: String) = showToast(msg)

    fun showMessage(resId: Int) = showToast(resId)

    /**
     * No-op in the base class.
     */
    override fun showLoading() {}

    override fun hideLoading() {}
}
