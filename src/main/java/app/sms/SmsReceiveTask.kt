/*
 * Handles one received SMS broadcast from start to finish. It returns early unless
 * auto-recognition is on and a user is logged in, then joins the message parts and parses pickup
 * entries. Each entry is uploaded through SmsUploadManager, and a notification is posted for the
 * ones that succeeded. run is a suspend function, so the caller must launch it in a coroutine. Any
 * exception inside is logged and swallowed, so a failure stops the remaining steps without
 * reaching the caller.
 */
package app.sms

import android.content.Intent
import android.provider.Telephony
import android.util.Log
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.data.parser.SmsParseResult
import com.qualevio.pickuppartnerandroid.data.parser.SmsParser

/**
 * 短信接收处理任务
 */
class SmsReceiveTask(
    private val userManager: UserManager,
    private val intent: Intent,
    private val uploadManager: SmsUploadManager,
    private val notificationHelper: NotificationHelper
) {

    /**
     * 执行短信接收处理
     */
    suspend fun run() {
        try {
            // 检查开关是否开启
            val isAutoSyncSms = userManager.isAutoSyncSms()
            Log.d("SmsReceiver", "自动识别短信开关状态: $isAutoSyncSms")
            if (!isAutoSyncSms) {
                Log.d("SmsReceiver", "自动识别短信开关已关闭，忽略")
                return
            }

            // 检查用户是否已登录
            val isLoggedIn = userManager.isLoggedIn()
            Log.d("SmsReceiver", "用户登录状态: $isLoggedIn")
            if (!isLoggedIn) {
                Log.d("SmsReceiver", "用户未登录，忽略短信")
                return
            }

            // 从 intent 中提取短信
            val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
            // An intent that carries no message data stops here.
            if (messages == null) {
                Log.d("SmsReceiver", "短信 messages 为空")
                return
            }

            // 拼接多段短信为完整内容
            val fullBody = messages.joinToString("") { it.messageBody }
            val sender = messages.firstOrNull()?.originatingAddress ?: ""
            Log.d("SmsReceiver", "收到短信 from=$sender")
            Log.d("SmsReceiver", "短信内容长度: ${fullBody.length}")

            // 提取取件码相关信息
            val parsed = SmsParser.parseStructuredContent(fullBody)
            Log.d("SmsReceiver", "parseStructuredContent 结果: totalCount=${parsed.totalCount}, packages=${parsed}")

            if (parsed.packages.isEmpty()) {
                Log.d("SmsReceiver", "未识别到取件码，忽略")
                return
            }

            Log.d("SmsReceiver", "识别到 ${parsed.packages.size} 条取件信息，开始逐条上传")

            // 逐条上传，记录上传成功的条目
            val successfulResults = mutableListOf<SmsParseResult>()

            // Uploads run one after another in parse order; a false result skips only that entry,
            // while an exception aborts the rest through the outer catch.
            parsed.packages.forEachIndexed { index, parseResult ->
                Log.d("SmsReceiver", "上传第 ${index + 1} 条: pickupCode=${parseResult.pickupCode}, courierCompany=${parseResult.courierCompany}, pickupAddress=${parseResult.pickupAddress}")
                val success = uploadManager.upload(parseResult)
                Log.d("SmsReceiver", "第 ${index + 1} 条上传结果: success=$success")
                if (success) {
                    successfulResults.add(parseResult)
                }
            }

            // 发送通知（成功时才发送）
            if (successfulResults.isNotEmpty()) {
                // One success uses the single-code text; two or more use the batch form, e.g. 5
                // successes list no codes and show only the count.
                if (successfulResults.size == 1) {
                    // 单条通知
                    val single = successfulResults.first()
                    notificationHelper.notifyPickupAdded(single.pickupCode, single.courierCompany)
                    Log.d("SmsReceiver", "发送单条通知: ${single.pickupCode}")
                } else {
                    // 多条使用批量通知
                    val codes = successfulResults.map { it.pickupCode }
                    val companies = successfulResults.map { it.courierCompany }
                    notificationHelper.notifyBatchPickups(ArrayList(codes), ArrayList(companies))
                    Log.d("SmsReceiver", "发送批量通知，共 ${successfulResults.size} 条")
                }
            }

            Log.d("SmsReceiver", "短信处理完成")
        } catch (e: Exception) {
            Log.e("SmsReceiver", "短信处理异常", e)
        }
    }
}
