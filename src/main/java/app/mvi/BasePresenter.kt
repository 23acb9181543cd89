/*
 * Base for presenters that launch coroutines on behalf of a BaseView and tie them to one
 * cancellation point. io and main each launch on GlobalScope with the injected dispatcher, log and
 * report exceptions through AppLog and UMCrash, and record the Job in jobs. io can show the
 * loading state, and only the main variants hide it, so a typical flow is io work followed by main
 * to update the view. cancelAll clears disposables and cancels every recorded Job.
 */
package app.mvi

import app.AppLog
import app.ExtrasReader
import com.umeng.umcrash.UMCrash
import disposable.DisposableBag
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

abstract class BasePresenter @JvmOverloads constructor(private val view: BaseView, val ioDispatcher: CoroutineDispatcher = Dispatchers.IO, val mainDispatcher: CoroutineDispatcher = Dispatchers.Main) {
    protected val disposables = DisposableBag()
    /**
     * Jobs are added from whichever thread calls io or main; the copy-on-write list lets cancelAll
     * iterate a snapshot without locking.
     */
    private val jobs = CopyOnWriteArrayList<Job>()

    // Runs the block on the IO dispatcher; failures are logged and reported, not rethrown.
    fun io(resetView: Boolean = false, block: suspend CoroutineScope.() -> Unit) {
        // Shown before launch, but never hidden here; a later main call's hideLoading ends it.
        if (resetView) view.showLoading()
        val job = GlobalScope.launch(ioDispatcher) {
            try {
                block()
            }catch (e:Exception){
                e.printStackTrace()
                AppLog.logCrash(e, e.message)
                UMCrash.generateCustomLog(e, "")
            }
        }
        jobs.add(job)
    }

    // Runs the block on the main dispatcher, then always hides the loading state.
    fun main(block: suspend CoroutineScope.() -> Unit) {
        val job = GlobalScope.launch(mainDispatcher) {
            try {
                block()
            }catch (e:CancellationException){
                throw e
            }catch (e:Exception){
                AppLog.logCrash(e, e.message)
                e.printStackTrace()
                UMCrash.generateCustomLog(e, e.javaClass.simpleName)
            }
            // Reached after the block finishes or after a caught non-cancellation exception.
            view.hideLoading()
        }
        jobs.add(job)
    }

    fun CoroutineScope.main(block: suspend CoroutineScope.() -> Unit) {
        // A child of the receiver scope, so it stops when that scope is cancelled as well as
        // through cancelAll.
        val job = launch(mainDispatcher) {
            try {
                block()
            }catch (e:Exception){
                AppLog.logCrash(e, e.message)
                e.printStackTrace()
                UMCrash.generateCustomLog(e, "")
            }
            view.hideLoading()
        }
        jobs.add(job)
    }

    // The names some presenters use for io, main and showToast.
    fun launchIo(block: suspend CoroutineScope.() -> Unit) = io(block = block)

    fun launchMain(block: suspend CoroutineScope.() -> Unit) = main(block)

    fun CoroutineScope.launchIn(block: suspend CoroutineScope.() -> Unit) = main(block)

    fun CoroutineScope.showToastIn(resId: Int) = showToast(resId)

    /**
     * Finished jobs stay in the list; cancelling them again does nothing.
     */
    fun cancelAll() {
        disposables.clear()
        jobs.forEach { it.cancel() }
    }

    abstract fun onEvent(reader: ExtrasReader)

    fun showToast(resId: Int) {
        // Sent to the main dispatcher so io blocks can call it; the loading state is also hidden
        // afterwards.
        main {
            view.showToast(resId)
        }
    }

    fun CoroutineScope.showToast(resId: Int) {
        main {
            view.showToast(resId)
        }
    }
}
