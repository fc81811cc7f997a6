/*
 * Invoking it fetches the package list through the bound repository's apiService.getPackageList.
 */
package app.data.repository

class PackageListRequest(
    private val repository: PackageRepository
) {
    suspend operator fun invoke() = repository.apiService.getPackageList()
}
