package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.model.PackageInfo

/**
 * 小队成员包裹分组
 */
data class MemberPackageGroup(
    val appAccountId: String,
    val displayName: String,
    val avatarUrl: String?,
    val packages: List<PackageInfo>
)
