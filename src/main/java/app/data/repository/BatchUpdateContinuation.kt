/*
 * Holds a PackageRepository and a list of package ids, and invoking it hands that stored list to
 * markAsPickedUpBatch.
 */
package app.data.repository

class BatchUpdateContinuation(
    private val outer: PackageRepository,
    private val packageIds: ArrayList<String>
) {
    // 挂起恢复后重新进入 markAsPickedUpBatch
    suspend operator fun invoke() = outer.markAsPickedUpBatch(packageIds)
}
