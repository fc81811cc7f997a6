package app.ui.compose

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * 房间成员及其已取包裹（已取页按成员分组）
 */
data class PickedMemberPackageGroup(
    val appAccountId: String,
    val displayName: String,
    val avatarUrl: String?,
    val packages: List<PackageEntity>
)
