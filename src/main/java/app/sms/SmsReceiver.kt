package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 短信广播接收器（SMS_RECEIVED），在后台执行 [SmsReceiveTask]。
 */
class SmsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, SmsEntryPoint::class.java)
        // goAsync keeps the broadcast alive until the task has finished.
        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                SmsReceiveTask(entryPoint.userManager(), intent, entryPoint.smsUploadManager(), entryPoint.notificationHelper()).run()
            } finally {
                pendingResult.finish()
            }
        }
    }
}
