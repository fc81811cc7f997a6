/*
 * Counts seconds down to a fixed end time, re-reading the clock every 200 ms so delays do not add
 * up.
 */
package app.login

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 验证码倒计时，每 200ms 按结束时间刷新剩余秒数
 */
internal suspend fun countdownLambda(
    countdownSeconds: MutableStateFlow<Int>,
    endTimeMillis: Long
) {
    countdownSeconds.value = 60
    while (countdownSeconds.value > 0) {
        delay(200)
        // 4,900 ms left gives 4; a past end time clamps to 0 and ends the loop.
        countdownSeconds.value =
            ((endTimeMillis - System.currentTimeMillis()) / 1000).toInt().coerceAtLeast(0)
    }
}
