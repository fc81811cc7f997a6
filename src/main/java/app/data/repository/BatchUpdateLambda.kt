package app.data.repository

class BatchUpdateLambda(
    private val packageList: ArrayList<Any>,
    private val repository: PackageRepository
) {
    /**
     * Sends the whole captured list as one batch status update.
     */
    suspend operator fun invoke() = repository.apiService.updatePackageStatusBatch(packageList)
}
