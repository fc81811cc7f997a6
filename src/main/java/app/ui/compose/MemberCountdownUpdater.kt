/*
 * Keeps a Compose state holding an hh:mm:ss countdown to the member's expiry date, refreshed once
 * per second while the expiry is less than 24 hours away. Each pass reads memberState again, so a
 * changed expiry is picked up. A blank or unparseable date, or one that is past or more than a day
 * off, clears the text and ends the loop.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay

/** 更新会员过期倒计时（剩余 24 小时内每秒更新一次） */
class MemberCountdownUpdater(
    private val memberState: State<UserInfo>,
    private val countdownState: MutableState<String?>
) {
    suspend fun run() {
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        while (true) {
            val expireAt = memberState.value.memberExpireAt?.takeIf { it.isNotBlank() }?.let {
                // Only the text before any "T" is parsed, so the time of day is dropped and expiry
                // counts from local midnight of that date.
                try { fmt.parse(it.substringBefore("T"))?.time } catch (_: Exception) { null }
            }
            if (expireAt == null) { countdownState.value = null; break }
            val diff = expireAt - System.currentTimeMillis()
            if (diff <= 0 || diff > 86_400_000L) { countdownState.value = null; break }
            // Example: diff 3,725,000 ms gives 1 h, 125,000 ms left gives 2 m, and 5,000 ms gives
            // 5 s, shown as 01:02:05.
            val h = diff / 3_600_000
            val m = (diff % 3_600_000) / 60_000
            val s = (diff % 60_000) / 1_000
            countdownState.value = "⏰ 会员即将过期：%02d:%02d:%02d".format(h, m, s)
            delay(1_000)
        }
    }
}
