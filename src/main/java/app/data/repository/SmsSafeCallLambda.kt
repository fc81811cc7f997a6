/*
 * Sends an SMS code request for the stored phone number through the repository's apiService when
 * invoked.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.SmsSendRequest

class SmsSafeCallLambda(private val repository: AuthRepository, private val phone: String) {
    suspend operator fun invoke(): Any {
        return repository.apiService.sendSmsCode(SmsSendRequest(phone))
    }
}
