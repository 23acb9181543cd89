/*
 * Reports a throwable to AppLog as a crash, with a message naming the view model.
 */
package app.selectactivity

import app.AppLog

internal fun catchErrorLogger(throwable: Throwable) {
    AppLog.logCrash(throwable, "SelectActivityViewModel Throwable: " + throwable)
}
