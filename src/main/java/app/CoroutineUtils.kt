/*
 * Runs view-model work on the IO dispatcher with uncaught failures logged. It also lets suspend
 * code switch to IO or main and return the block's result.
 */
package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppLog as Logger

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A new handler is built on each call, and it only logs the exception and its stack trace.
 */
fun ExceptionHandler() = CoroutineExceptionHandler { _, exception ->
    Logger.logDebug("error-occur---exception: $exception---stacktrace${exception.stackTraceToString()}")
}

fun ViewModel.launchOnIo(action: suspend () -> Unit) {
    viewModelScope.launch(
        Dispatchers.IO + ExceptionHandler()
    ) { action() }
}

suspend fun <T> withIo(action: suspend () -> T): T = withContext(
    Dispatchers.IO
) { action() }

suspend fun <T> withMain(action: suspend () -> T): T = withContext(
    Dispatchers.Main
) { action() }
