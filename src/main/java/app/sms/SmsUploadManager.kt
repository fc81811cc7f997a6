/*
 * Turns one parsed SMS entry into a pending local package and saves it through PackageRepository.
 * Before that it checks login and looks in PackageDao for a stored row with the same pickup code
 * and courier company. The result is true for a new save or for an entry already stored, and false
 * otherwise. Ids come from one counter per process, shared by all instances.
 */
package app.sms

import android.util.Log
import app.data.repository.PackageRepository
import app.user.UserManager
import com.qualevio.pickuppartnerandroid.data.local.PackageDao
import com.qualevio.pickuppartnerandroid.data.model.PackageInfo
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.Resource
import com.qualevio.pickuppartnerandroid.data.parser.SmsParseResult
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject

/**
 * 短信上传管理器
 * 将短信中识别的取件信息添加到本地
 */
class SmsUploadManager @Inject constructor(
    private val packageRepository: PackageRepository,
    private val packageDao: PackageDao,
    private val userManager: UserManager
) {

    /**
     * 上传取件信息到本地
     * @return true 表示成功添加或已存在，false 表示未登录或失败
     */
    suspend fun upload(parseResult: SmsParseResult): Boolean {
        // 检查用户是否已登录
        if (!userManager.isLoggedIn()) {
            Log.d("SmsUploadManager", "用户未登录，跳过上传")
            return false
        }

        // 检查是否重复
        val existingPackage = packageDao.getPackageByCodeAndCompany(
            parseResult.pickupCode,
            parseResult.courierCompany
        )

        // Matching on both code and company means a redelivered SMS is not stored twice.
        if (existingPackage != null) {
            Log.d("SmsUploadManager", "包裹已存在: ${parseResult.pickupCode} / ${parseResult.courierCompany}")
            return true
        }

        // 创建本地包裹
        val now = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // The id is the epoch milliseconds as text, moved forward when needed so each id is unique.
        val localPackage = PackageInfo(
            id = nextId(),
            pickupCode = parseResult.pickupCode,
            courierCompany = parseResult.courierCompany,
            pickupAddress = parseResult.pickupAddress,
            createdTime = now,
            status = PackageStatusType.PENDING,
            arrivalTime = now
        )

        // 保存到本地
        var result = packageRepository.saveLocalPackages(listOf(localPackage))
        // Any result other than Success or Error, such as a loading state, counts as failure.
        when (result) {
            is Resource.Success -> {
                Log.d("SmsUploadManager", "取件信息上传成功: ${parseResult.pickupCode}")
                return true
            }
            is Resource.Error -> {
                Log.e("SmsUploadManager", "取件信息上传失败: ${result.message}")
                return false
            }
            else -> return false
        }
    }

    /**
     * updateAndGet retries atomically, so concurrent callers get distinct values. Example: if
     * lastId is 1000 and the clock reads 1000, the id becomes 1001; if the clock reads 1500, it
     * becomes 1500.
     */
    private fun nextId(): String =
        lastId.updateAndGet { maxOf(System.currentTimeMillis(), it + 1) }.toString()

    /**
     * Kept in the companion, so the counter is per process rather than per instance; it starts at
     * 0 after a restart and the clock value then takes over.
     */
    private companion object {
        private val lastId = AtomicLong(0L)
    }
}
