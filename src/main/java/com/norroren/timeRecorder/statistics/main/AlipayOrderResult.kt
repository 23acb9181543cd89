/*
 * Wraps one order string; @Keep shields it from code shrinking.
 */
package com.norroren.timeRecorder.statistics.main

import androidx.annotation.Keep

@Keep
data class AlipayOrderResult(val orderStr: String)
