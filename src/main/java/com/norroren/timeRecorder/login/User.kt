/*
 * Immutable signed-in user record; @Keep shields it from shrinking and renaming.
 */
package com.norroren.timeRecorder.login

import androidx.annotation.Keep

@Keep
data class User(
    val id: String,
    val nickname: String,
    val avatar: String,
    val token: String,
    val userType: Int,
    val vipEndDate: Long?
)
