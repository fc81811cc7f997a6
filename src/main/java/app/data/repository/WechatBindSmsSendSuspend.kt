/*
 * Sends a WechatBindSmsSendRequest with the phone number and openid, passed as unionId, through
 * the auth API service when invoked.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.WechatBindSmsSendRequest

class WechatBindSmsSendSuspend(
    private val repository: AuthRepository,
    private val openid: String,
    private val phone: String
) {
    suspend operator fun invoke() = repository.apiService.wechatBindSmsSend(
        WechatBindSmsSendRequest(
            phoneNumber = phone,
            unionId = openid
        )
    )
}
