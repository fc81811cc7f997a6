/*
 * Holds the latest room members and packages response in a StateFlow and edits it locally without
 * refetching. Removal and status updates rebuild the members list from copies and publish a new
 * value, so collectors of latest see each change. When nothing is cached, the mutators do nothing
 * and isVisibleTo returns true. Package ids are compared as text, with numbers converted through
 * their long value.
 */
package app.data.repository

import com.qualevio.pickuppartnerandroid.data.model.RoomPackagesResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 房间成员 + 包裹数据的共享 holder。
 */
class RoomPackageCache {
    /**
     * Exposed alongside latest; any value assigned here is what latest emits.
     */
    val _latest = MutableStateFlow<RoomPackagesResponse?>(null)
    val latest: StateFlow<RoomPackagesResponse?> = _latest.asStateFlow()

    /**
     * 局部把某包裹从成员包列表删除（保持 RoomPackagesResponse 形态）。
     */
    fun removePackageLocally(packageId: String) {
        val current = _latest.value ?: return
        val newMembers = current.members?.map { member ->
            member.copy(
                packages = member.packages?.filter { pkg ->
                    // 数字 id 按 long 比较，其它按 toString
                    val id: Any? = pkg.id
                    // Example: an id of 42.0 becomes 42 and matches packageId 42, while a null id
                    // becomes an empty string.
                    val idText = when (id) {
                        is Number -> id.toLong().toString()
                        null -> ""
                        else -> id.toString()
                    }
                    idText != packageId
                }
            )
        }
        _latest.value = current.copy(members = newMembers)
    }

    /**
     * 包裹是否对该用户可见（不在缓存中、visibleUserIds 为空或包含该用户）。
     */
    fun isVisibleTo(packageId: String, userId: String): Boolean {
        // A package not found in the cache, or an empty cache, counts as visible.
        val pkg = _latest.value?.members?.flatMap { it.packages.orEmpty() }?.firstOrNull { candidate ->
            val id: Any? = candidate.id
            val idText = when (id) {
                is Number -> id.toLong().toString()
                null -> ""
                else -> id.toString()
            }
            idText == packageId
        } ?: return true
        // Example: visibleUserIds "7, 9" with userId 9 splits into 7 and " 9", which trims to 9
        // and matches.
        return pkg.visibleUserIds.isNullOrBlank() || pkg.visibleUserIds.split(",").any { it.trim() == userId }
    }

    /**
     * 局部修改包裹 status 与取件时间。
     */
    fun updatePackageStatus(newStatusCode: Int, packageId: String, pickedUpTime: String?) {
        val current = _latest.value ?: return
        val newMembers = current.members?.map { member ->
            member.copy(
                packages = member.packages?.map { pkg ->
                    val id: Any? = pkg.id
                    val idText = when (id) {
                        is Number -> id.toLong().toString()
                        null -> ""
                        else -> id.toString()
                    }
                    // Packages with other ids are kept unchanged, and members whose packages are
                    // null stay null.
                    if (idText == packageId) {
                        pkg.copy(status = newStatusCode, pickedUpTime = pickedUpTime)
                    } else pkg
                }
            )
        }
        _latest.value = current.copy(members = newMembers)
    }

    fun clear() {
        _latest.value = null
    }
}
