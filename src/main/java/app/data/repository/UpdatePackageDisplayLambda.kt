/*
 * Wraps an update to one package's visibility setting as a suspend call with no arguments,
 * returning the raw response.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.UpdatePackageDisplayRequest

// 更新包裹显隐状态
internal class UpdatePackageDisplayLambda(
    private val repository: RoomPackageRepository,
    private val displayId: Long,
    private val displayName: String,
    private val isDisplayed: Boolean
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The fourth request field is always sent as null.
        return repository.apiService.updatePackageDisplaySetting(
            UpdatePackageDisplayRequest(displayId, displayName, isDisplayed, null)
        )
    }
}
