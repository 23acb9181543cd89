/*
 * Turns click and checked-change callbacks into cold flows. Each collection registers a listener
 * on the main thread, passes events on with trySend, and removes the listener when the collector
 * stops, with logging at setup, for each event and at teardown.
 */
package app

import android.os.Looper
import app.AppLog as Logger
import android.view.View
import android.widget.CheckBox

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

val View.clicks: Flow<View>
    get() = callbackFlow {
        Logger.logInfo("callbackFlow---this: $this")
        // Throws IllegalStateException if collection starts off the main thread, before any
        // listener is set.
        checkMainThread()
        setOnClickListener {
            emitClick(producer = this, it = it)
        }
        awaitClose {
            Logger.logInfo("awaitClose")
            setOnClickListener(null)
        }
    }

val CheckBox.checkedChanges: Flow<Boolean>
    get() = callbackFlow {
        Logger.logInfo("callbackFlow---this: $this")
        checkMainThread()
        setOnCheckedChangeListener { _, isChecked ->
            emitChecked(this, isChecked)
        }
        awaitClose {
            Logger.logInfo("awaitClose")
            setOnCheckedChangeListener(null)
        }
    }

/** The same flows as the clicks and checkedChanges properties, for callers that call them. */
fun View.clicks(): Flow<View> = clicks

fun CheckBox.checkedChanges(): Flow<Boolean> = checkedChanges

private fun emitChecked(producer: ProducerScope<Boolean>, isChecked: Boolean) {
    Logger.logInfo("isChecked: $isChecked")
    // trySend does not suspend inside the callback, so a value the channel cannot take is dropped.
    producer.trySend(isChecked)
}

private fun emitClick(producer: ProducerScope<View>, it: View) {
    Logger.logInfo("clicked---it: $it")
    producer.trySend(it)
}

fun checkMainThread() = check(isMainThread()) {
    "Expected to be called on the main thread but was : " + Thread.currentThread().name
}

/**
 * Compares the current thread's looper with the main looper, so a thread without a looper gives
 * null and therefore false.
 */
fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
