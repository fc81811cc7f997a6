/*
 * Wraps batchCreatePackages in a suspend function object whose CoroutineScope argument fits a
 * launch-style block.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.PackageInfo
import kotlinx.coroutines.CoroutineScope

private class SuspendBatchCreatePackages(
    val repository: PackageRepository,
    val packages: List<PackageInfo>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; only the stored packages are passed on.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.batchCreatePackages(packages)
    }
}
