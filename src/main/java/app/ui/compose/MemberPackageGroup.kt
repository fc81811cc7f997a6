package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * 小队成员包裹分组
 */
data class MemberPackageGroup(
    val appAccountId: String,
    val displayName: String,
    val avatarUrl: String?,
    val packages: List<PackageEntity>
)
