package app.ui.compose

import com.qualevio.pickuppartnerandroid.DrawableIds

/**
 * 版本更新日志中的一个版本：版本号、日期和各项更新（图标, 说明）
 */
data class UpdateLogItem(
    val version: String,
    val date: String,
    val changes: List<Pair<Int, String>>
) {
    companion object {
        /** The app's version (manifest versionName) with the features its update icons name; no date is known. */
        val entries: List<UpdateLogItem> = listOf(
            UpdateLogItem(
                "1.0", "",
                listOf(
                    DrawableIds.ic_update_anim to "加载动画",
                    DrawableIds.ic_update_avatar to "修改头像",
                    DrawableIds.ic_update_gift to "支持开发者",
                    DrawableIds.ic_update_room to "共享房间",
                    DrawableIds.ic_update_sort to "按时间",
                    DrawableIds.ic_update_subscribe to "订阅运单号",
                    DrawableIds.ic_update_vip to "开通会员",
                )
            )
        )
    }
}
