/*
 * Wraps an update to the display of an order number or link as a suspend call with no arguments.
 * Unlike the package variant, it sends no visibility flag.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.UpdatePackageLinkDisplayRequest

// 更新订单号/链接显隐状态
internal class UpdatePackageLinkDisplayLambda(
    private val repository: RoomPackageRepository,
    private val linkId: Long,
    private val linkName: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Only the id and name are sent.
        return repository.apiService.updatePackageLinkDisplay(
            UpdatePackageLinkDisplayRequest(linkId, linkName)
        )
    }
}
