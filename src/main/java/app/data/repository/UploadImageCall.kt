package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.UploadImageRequest

class UploadImageCall(
    private val repository: UserRepository,
    private val imageName: String,
    private val imageData: String,
) {
    /**
     * The upload request is built from name and data only when invoked.
     */
    suspend operator fun invoke() = repository.apiService.uploadImage(UploadImageRequest(imageName, imageData))
}
