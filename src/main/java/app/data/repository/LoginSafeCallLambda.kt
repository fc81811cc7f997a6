package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.SmsLoginRequest

class LoginSafeCallLambda(private val repository: AuthRepository, private val phone: String, private val code: String) {
    suspend operator fun invoke(): Any {
        // smallestScreenWidthDp ignores rotation, so a device reports the same type in either
        // orientation.
        val deviceType = if (repository.context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"
        return repository.apiService.smsLogin(
            SmsLoginRequest(
                phone = phone,
                code = code,
                deviceType = deviceType
            )
        )
    }
}
