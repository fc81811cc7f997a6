/*
 * Builds one group per room member holding only picked-up packages the current user may see, sorts
 * each group, and drops members left with none. A package counts as visible when visibleUserIds is
 * null or blank, or when that text contains currentUserId. The view model turns each member into
 * package entities and supplies data to the comparator.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.RoomMemberPackageInfo
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

/**
 * 将房间成员包裹分组并过滤：
 * 1. 只保留已取件 (PICKED_UP)
 * 2. 只保留当前用户可见 (visibleUserIds 为空 或 包含 currentUserId)
 * 3. 排序，TIME_DESC 时倒序
 * 4. 去掉没有包裹的成员
 */
class MemberPackageGrouper(private val viewModel: PickedViewModel) {
    fun group(members: List<RoomMemberPackageInfo>, sortOrder: SortOrder, currentUserId: String): List<PickedMemberPackageGroup> {
        return members
            .map { member ->
                val rawPackages = viewModel.toPackageEntities(member)
                    .filter { it.status == PackageStatusType.PICKED_UP }
                    .filter { pkg ->
                        pkg.visibleUserIds.isNullOrBlank() || pkg.visibleUserIds.contains(currentUserId)
                    }
                // A new comparator is built for each member; for TIME_DESC the whole order is
                // reversed rather than re-sorted by another key.
                val comparator = SortComparator(viewModel, 2).let {
                    if (sortOrder == SortOrder.TIME_DESC) it.reversed() else it
                }
                val sortedPackages = rawPackages.sortedWith(comparator)
                PickedMemberPackageGroup(
                    appAccountId = member.appAccountId,
                    displayName = member.displayName,
                    avatarUrl = member.avatarUrl ?: member.avatar,
                    packages = sortedPackages
                )
            }
            .filter { it.packages.isNotEmpty() }
    }
}
