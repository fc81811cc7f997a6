/*
 * Invoking it uploads imageData as the base64 field and imageName as the file name through the
 * remote data source's API service.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.UploadImageRequest

class UploadImageCall(
    private val repository: RemoteDataSource,
    private val imageName: String,
    private val imageData: String,
) {
    suspend operator fun invoke() = repository.apiService.uploadImage(UploadImageRequest(base64 = imageData, fileName = imageName))
}
