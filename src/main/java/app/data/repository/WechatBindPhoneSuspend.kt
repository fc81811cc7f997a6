/*
 * Builds a WechatBindPhoneRequest from the constructor values and sends it through the auth API
 * service, with openid passed as unionId.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.WechatBindPhoneRequest

class WechatBindPhoneSuspend(
    private val repository: AuthRepository,
    private val openid: String,
    private val phone: String,
    private val smsCode: String
) {
    suspend operator fun invoke() = repository.apiService.wechatBindPhone(
        WechatBindPhoneRequest(
            phoneNumber = phone,
            code = smsCode,
            unionId = openid,
            deviceType = if (repository.context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"
        )
    )
}
