/*
 * Each object is a function over a Koin Module that adds definitions to it when invoked, rather
 * than being a module of its own. Most register factories for presenters that take the screen's
 * view as an injected parameter, so each request needs parametersOf(view) and yields a new
 * presenter. NetworkModule builds the HTTP interface from a Retrofit resolved at request time.
 * TimerRecordModule and DataStoreServiceModule delegate to other definition sets, UserModule
 * registers three view models, and WorkerModule adds nothing.
 */
package com.norroren.timeRecorder

import activity.search.ActivityPresenter
import activity.search.ActivityView
import activity.search.SearchActivityPresenter
import app.category2.SelectCategoryPresenter
import app.login.UserApi
import app.login.UserHttpApi
import app.login.UserRepository
import app.selectmulti.SelectMultiActivityPresenter
import defaults.MainPresenter
import defaults.MainView
import defaults.Presenter
import org.koin.core.module.Module
import planDetails.PlanDetailsPresenter
import planDetails.PlanDetailsView
import planlist.PlanPresenter
import planlist.PlanPresenterImpl
import planlist.PlanView
import quadrant.FourQuadrantPresenter
import quadrant.FourQuadrantView
import retrofit2.Retrofit
import app.login.LoginViewModel
import login.verifyCode.LoginCodeVerifyViewModel
import explore.mine.MineViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel

/*
 * The Koin modules that MyApplication.initKoin loads besides the ones of their own files: each holds
 * the definitions of the screens its name stands for.
 */

object DefaultsServiceModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The lambda destructures the parameters; the first one must be a MainView, or resolving
        // the Presenter fails.
        module.factory<Presenter> { (view: MainView) -> MainPresenter(view) }
    }
}

object ActivitySearchDataModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<ActivityPresenter> { (view: ActivityView) -> SearchActivityPresenter(view) }
    }
}

object PlanListPresenterModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<PlanPresenter> { (view: PlanView) -> PlanPresenterImpl(view) }
    }
}

object PlanDetailsServiceModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // No type argument is given, so this is bound under PlanDetailsPresenter itself rather
        // than under an interface.
        module.factory { (view: PlanDetailsView) -> PlanDetailsPresenter(view) }
    }
}

object CategoryStoreModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Two presenter types share the name MultiActivityPresenter, so the package names keep
        // this definition apart from the one in SelectMultiCacheModule.
        module.factory<app.category2.MultiActivityPresenter> { (view: app.category2.MultiActivityView) -> SelectCategoryPresenter(view) }
    }
}

object SelectMultiCacheModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<app.selectmulti.MultiActivityPresenter> { (view: app.selectmulti.MultiActivityView) -> SelectMultiActivityPresenter(view) }
    }
}

object DataSourceServiceModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Bound under FourQuadrantPresenter itself, with the FourQuadrantView taken from the
        // request's parameters.
        module.factory { (view: FourQuadrantView) -> FourQuadrantPresenter(view) }
    }
}

/** Factories, so that a Retrofit declared again for another server address is taken up. */
object NetworkModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A Retrofit must be defined in a module loaded alongside this one; each request creates a
        // new proxy from it.
        module.factory<UserHttpApi> { get<Retrofit>().create(UserHttpApi::class.java) }
        module.factory<UserApi> { UserRepository() }
    }
}

/** The record-time picker's definitions (SelectActivityModule). */
object TimerRecordModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Adds SelectActivityModule's definitions to this same module through its singleton
        // INSTANCE.
        SelectActivityModule.INSTANCE.invoke(module)
    }
}

/** The statistics pages' definitions (ActivityStatModule). */
object DataStoreServiceModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        ActivityStatModule.INSTANCE.invoke(module)
    }
}

object UserModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // get() resolves each view model's first constructor argument from the graph, and
        // Dispatchers.Main is passed directly as the second.
        module.viewModel { LoginViewModel(get(), Dispatchers.Main) }
        module.viewModel { LoginCodeVerifyViewModel(get(), Dispatchers.Main) }
        module.viewModel { MineViewModel(get(), Dispatchers.Main) }
    }
}

object WorkerModule : (Module) -> Unit {
    /**
     * Adds nothing, so invoking it leaves the module unchanged.
     */
    override fun invoke(module: Module) {
    }
}
