/*
 * Turns room members and their raw package records into display groups of pending packages, with
 * one group per member that still has something to show. For each member, build picks an avatar,
 * maps each package to a PackageEntity and keeps only pending packages whose ids are not in
 * excludedIds. It then sorts them with SortComparator, reversed for TIME_DESC. Finally it drops
 * empty groups and orders the rest with SelectedFirstComparator from the view model.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.PackageStatusType
import com.qualevio.pickuppartnerandroid.data.model.RoomMemberPackageInfo
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

/**
 * 构建包裹组
 */
class PackageGroupBuilder(
    private val members: List<RoomMemberPackageInfo>,
    private val sortOrder: SortOrder,
    private val excludedIds: Set<String>,
    private val currentUser: UserInfo,
    private val viewModel: PendingViewModel
) {
    fun build(): List<MemberPackageGroup> {
        return members.map { member ->
            // 当前用户优先使用自己的头像
            val avatarUrl = if (member.appAccountId == currentUser.appAccountId) {
                // For the current user, a non-blank own avatar wins; a null or blank one falls
                // back to the member's avatarUrl and then to avatar.
                val currentUserAvatar = currentUser.avatarUrl
                if (!currentUserAvatar.isNullOrBlank()) {
                    currentUserAvatar
                } else {
                    member.avatarUrl ?: member.avatar
                }
            } else {
                member.avatarUrl ?: member.avatar
            }

            // This mapping also writes the member's appAccountId into each raw package's ownerId,
            // which changes the source objects. A null packages list gives an empty group, and the
            // final filterNot removes it.
            val packages = member.packages?.map { pkg ->
                pkg.ownerId = member.appAccountId
                // 数字 id 按长整型转为字符串
                val id = when (val rawId = pkg.id) {
                    is Number -> rawId.toLong().toString()
                    // A numeric id such as 12.0 becomes "12" through toLong, and a null id becomes
                    // the empty string.
                    null -> ""
                    else -> rawId.toString()
                }
                // A status of anything other than 0, including null, maps to PICKED_UP, so that
                // package is removed by the pending filter below.
                PackageEntity(
                    id,
                    pkg.pickupCode ?: "",
                    pkg.courierCompany ?: "",
                    pkg.pickupAddress ?: "",
                    pkg.arrivalTime ?: "",
                    pkg.senderInfo ?: "未知",
                    pkg.estimatedWeight ?: "未知",
                    if (pkg.status == 0) PackageStatusType.PENDING else PackageStatusType.PICKED_UP,
                    pkg.createdTime ?: "",
                    pkg.pickedUpTime,
                    pkg.noteText,
                    pkg.noteImage,
                    pkg.noteImageUrl,
                    pkg.pickupUserId,
                    pkg.pickupUserDisplayName,
                    pkg.visibleUserIds,
                    member.appAccountId
                )
            }?.filter { it.status == PackageStatusType.PENDING }
                ?.filter { it.id !in excludedIds }
                ?.let { pkgList ->
                    // 根据 sortOrder 排序快递，时间降序时反转比较器
                    val comparator = SortComparator(viewModel, 0).let {
                        if (sortOrder == SortOrder.TIME_DESC) it.reversed() else it
                    }
                    pkgList.sortedWith(comparator)
                } ?: emptyList()
            MemberPackageGroup(
                appAccountId = member.appAccountId,
                displayName = member.displayName,
                avatarUrl = avatarUrl,
                packages = packages
            )
        }.filterNot { it.packages.isEmpty() }
            .sortedWith(SelectedFirstComparator(viewModel))
    }
}
