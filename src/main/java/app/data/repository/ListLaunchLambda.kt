package app.data.repository

import kotlinx.coroutines.CoroutineScope

private class SuspendBatchCreatePackages(
    val repository: PendingOperationRepository,
    val packages: List<app.domain.model.PackageInfo>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; invocation only batch-creates the captured packages.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.batchCreatePackages(packages)
    }
}
