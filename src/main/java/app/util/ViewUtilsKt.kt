/*
 * Shared helpers for views, the soft keyboard, logging and BaseQuickAdapter lists, which Java sees
 * as static methods of ViewUtilsKt. Most keyboard helpers fetch the InputMethodManager and either
 * toggle it for a focused view or show or hide it against the window's root view. The adapter
 * helpers hand callers the item at the clicked position, cast to their element type, instead of an
 * adapter and an index.
 */
@file:JvmName("ViewUtilsKt")

package app.util

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.AppLog
import com.umeng.umcrash.UMCrash
import java.math.BigDecimal
import java.util.Calendar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener

fun View.focusAndShowKeyboard() {
    // Focus is taken before the toggle so the keyboard targets this view. SHOW_FORCED is used
    // here, while showKeyboard uses SHOW_IMPLICIT.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .toggleSoftInputFromWindow(
            applicationWindowToken,
            InputMethodManager.SHOW_FORCED, 0
        )
}

fun Activity.setAdjustResize() {
    // Sets the window's soft input state so the keyboard is shown whenever the window gets focus.
    this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
}

fun runSafely(action: () -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        e.printStackTrace()
        AppLog.logCrash(e, e.message)
        UMCrash.generateCustomLog(e, "")
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * BigDecimal takes the float's exact binary value and ROUND_FLOOR rounds toward negative infinity.
 * For example, 2.5f gives 2.50, 0.1f gives 0.10, and -1.231f gives -1.24.
 */
fun formatFloat(value: Float, decimalDigits: Int = 2) = BigDecimal(value.toDouble()).setScale(decimalDigits, BigDecimal.ROUND_FLOOR).toString()

/**
 * The nullable cast yields null rather than throwing, and callers then skip their work.
 */
fun getInputMethodManager(activity: Activity): InputMethodManager? =
    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

fun formatTime(time: Long, str: String): String = ""

fun Calendar.formatCalendar(str: String): String = formatTime(time.time, str)

fun Activity.getRootView2(): View {
    // Walks from the content frame up to the top view of the window, whose window token
    // hideKeyboard uses.
    return findViewById<View>(android.R.id.content).rootView
}

fun View.hide() {
    // GONE also releases the view's layout space, unlike INVISIBLE.
    visibility = View.GONE
}

/** show(view) and hide(view), as some screens call them. */
@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

fun Activity.hideKeyboard() {
    val view = getRootView2()
    getInputMethodManager(this)?.apply {
        // Flags 0 hides the keyboard however it was shown, including by SHOW_FORCED.
        hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun View.showKeyboard() {
    this.requestFocus()
    (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .toggleSoftInputFromWindow(
            this.applicationWindowToken, InputMethodManager.SHOW_IMPLICIT, 0
        )
}

fun inflateView(layoutResId: Int, context: Context): View =
    LayoutInflater.from(context).inflate(layoutResId, null)

fun logElapsed(start: Long) {
    AppLog.logDebug("ellapsed: ${System.currentTimeMillis() - start}")
}

/**
 * content should be the field's current text, because setSelection throws
 * IndexOutOfBoundsException when the length exceeds the text.
 */
fun EditText.setCursorToEnd(content: String) = this.setSelection(content.length)

fun <T> BaseQuickAdapter<T, *>.setOnItemClick(action: (data: T, viewId: Int) -> Unit) {
    // A click on one of the child views registered with addChildClickViewIds, with that view's id.
    this.setOnItemChildClickListener { adapter, view, position ->
        @Suppress("UNCHECKED_CAST")
        action(adapter.getItem(position) as T, view.id)
    }
}

/** Item clicks with the clicked item. */
@Suppress("UNCHECKED_CAST")
fun <T> BaseQuickAdapter<T, *>.onItemClick(action: (data: T) -> Unit) {
    // Installs a whole-item click listener, just as setOnItemChildClick does, and casts the item
    // to T unchecked.
    setOnItemClickListener { adapter, _, position -> action(adapter.getItem(position) as T) }
}

fun View.setOnSingleClick(action: (view: View) -> Unit) {
    setOnClickListener { action(it) }
}

fun <T> BaseQuickAdapter<T, *>.setOnItemChildClick(action: (data: T) -> Unit) {
    // A click anywhere on the item (its callers register no child views).
    setOnItemClickListener { adapter, _, position ->
        @Suppress("UNCHECKED_CAST")
        action(adapter.getItem(position) as T)
    }
}

fun BaseQuickAdapter<*, *>.enableDragAndDrop(action: () -> Unit) {
    // Dragging is enabled for the whole list. action runs at the start of each drag, and moving or
    // dropping triggers nothing.
    draggableModule.isDragEnabled = true
    draggableModule.setOnItemDragListener(object : OnItemDragListener {
        override fun onItemDragMoving(viewHolder: RecyclerView.ViewHolder?, pos: Int, target: RecyclerView.ViewHolder?, targetPos: Int) {
        }

        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            action()
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        }

    })
}

fun View.setOnTouchAction(action: (MotionEvent) -> Unit) {
    setOnTouchListener { view, motionEvent ->
        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                AppLog.logDebug("")
            }

            MotionEvent.ACTION_UP -> {
                // action runs only on ACTION_UP, followed by performClick, so click handling and
                // accessibility still register a click.
                action(motionEvent)
                view.performClick()
            }
        }
        // Returning true consumes every touch event the view receives.
        true
    }
}

fun <T : Activity> T.showKeyboardForActivity() {
    // The keyboard is requested for the window's root view rather than for a particular text
    // field.
    val view = findViewById<View>(android.R.id.content).rootView
    getInputMethodManager(this)?.showSoftInput(
        view, InputMethodManager.SHOW_IMPLICIT
    )
}
