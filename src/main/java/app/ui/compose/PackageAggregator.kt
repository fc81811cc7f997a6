/*
 * Groups package entities into summary records keyed by courier company or pickup address, with
 * per-group counts, and chooses between two lists by a flag.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType

/**
 * 汇总开关打开时，按快递公司或取件地址分组聚合包裹；否则返回空列表。
 */
fun aggregatePackages(
    packages: List<PackageEntity>,
    enabled: Boolean,
    aggMode: String
): List<AggregatedPackage> {
    if (!enabled) return emptyList()
    return packages
        .groupBy { pkg ->
            when (aggMode) {
                "courier" -> pkg.courierCompany
                else -> pkg.pickupAddress
            }
        }
        .map { (groupKey, groupPackages) ->
            AggregatedPackage(
                id = "aggregated_$groupKey",
                groupName = groupKey,
                pickupAddress = if (aggMode != "courier") groupKey else null,
                courierCompany = if (aggMode == "courier") groupKey else null,
                packages = groupPackages,
                totalCount = groupPackages.size,
                pendingCount = groupPackages.count { it.status == PackageStatusType.PENDING },
                pickedUpCount = groupPackages.count { it.status == PackageStatusType.PICKED_UP }
            )
        }
}

/**
 * 开关打开时返回第二个列表，否则返回第一个列表。
 */
fun <T> selectPackageList(
    useAlternative: Boolean,
    defaultList: List<T>,
    alternativeList: List<T>
): List<T> = if (useAlternative) alternativeList else defaultList
