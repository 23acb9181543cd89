/*
 * A generic response holding a message, a code and a payload, each nullable.
 */
package com.norroren.timeRecorder.base.utils

import androidx.annotation.Keep

@Keep
data class BaseResponse<out T>(
    val msg: String?,
    val code: Int?,
    val data: T?
)
