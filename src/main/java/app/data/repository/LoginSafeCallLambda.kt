/*
 * Sends an SMS login request with the phone number, the code and a device type derived from the
 * screen size, and returns the raw ApiResponse.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.ApiResponse
import com.qualevio.pickuppartnerandroid.data.model.SmsLoginRequest

class LoginSafeCallLambda(private val repository: AuthRepository, private val phone: String, private val code: String) {
    suspend operator fun invoke(): ApiResponse<Map<String, String>> {
        // Example: a smallestScreenWidthDp of 720 gives tablet, while 411 gives phone.
        val deviceType = if (repository.context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"
        return repository.apiService.smsLogin(
            SmsLoginRequest(
                phoneNumber = phone,
                code = code,
                deviceType = deviceType
            )
        )
    }
}
