/*
 * Posts the code and a device type to wechatOneclickLogin; the type is tablet when the smallest
 * screen width is at least 600 dp.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.WechatLoginRequest

class WechatOneclickLoginSuspend(private val repository: AuthRepository, private val code: String) {
    suspend operator fun invoke() = repository.apiService.wechatOneclickLogin(
        WechatLoginRequest(
            code,
            if (repository.context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"
        )
    )
}
