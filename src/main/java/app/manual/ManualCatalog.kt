/*
 * Keeps a fixed catalogue of ten manual entries in three index-aligned lists, so position i in
 * each list describes the same entry. Local image copies live in a manual_images folder under the
 * app's files directory. Both lookups create that folder on demand and treat a file as present
 * only when it exists and is non-empty.
 */
package app.manual

import android.content.Context
import java.io.File

object ManualCatalog {
    /**
     * Remote image addresses; keep their order and count in step with imageFileNames and items.
     */
    val imageUrls = listOf(
        "https://manual-images.example/ic_manual_07_shared_room.png.jpg",
        "https://manual-images.example/ic_manual_11_frequent_address.png.jpg",
        "https://manual-images.example/ic_manual_03_merge_settings.png.jpg",
        "https://manual-images.example/ic_manual_02_custom_bg.png.jpg",
        "https://manual-images.example/ic_manual_04_simplified_info.png.jpg",
        "https://manual-images.example/ic_manual_12_share_code.png.jpg",
        "https://manual-images.example/ic_manual_05_track_subscribe.png.jpg",
        "https://manual-images.example/ic_manual_01_feedback.png.jpg",
        "https://manual-images.example/ic_manual_06_beta_feedback.png.jpg",
        "https://manual-images.example/ic_manual_10_support_dev.png.jpg",
    )

    /**
     * Each local name is its URL's name with the .png segment dropped, e.g.
     * ic_manual_07_shared_room.jpg at index 0.
     */
    val imageFileNames = listOf(
        "ic_manual_07_shared_room.jpg",
        "ic_manual_11_frequent_address.jpg",
        "ic_manual_03_merge_settings.jpg",
        "ic_manual_02_custom_bg.jpg",
        "ic_manual_04_simplified_info.jpg",
        "ic_manual_12_share_code.jpg",
        "ic_manual_05_track_subscribe.jpg",
        "ic_manual_01_feedback.jpg",
        "ic_manual_06_beta_feedback.jpg",
        "ic_manual_10_support_dev.jpg",
    )

    /**
     * Title and description for each entry, in the same order as the image lists.
     */
    val items = listOf(
        ManualItem("共享房间", "创建共享房间，邀请家人朋友加入，取件信息实时同步，多人协作更方便。"),
        ManualItem("常用取件地址", "添加常用取件地址，自动匹配最近包裹，快速定位取件位置。"),
        ManualItem("聚合设置", "支持按地址或快递公司聚合展示包裹，让列表井井有条，查找更快捷。"),
        ManualItem("个性化背景", "自定义App背景图片，调节模糊度和遮罩浓度，打造专属你的取件界面。"),
        ManualItem("取件信息简洁", "开启简洁模式，隐藏非必要信息，只展示取件码和位置，一目了然。"),
        ManualItem("分享取件码", "一键生成取件码图片或复制文本，快速分享给他人代取。"),
        ManualItem("订阅运单号", "输入运单号订阅物流状态，实时追踪包裹轨迹，到站自动提醒。"),
        ManualItem("需求反馈", "有新功能想要？在这里告诉我们，你的建议是我们前进的动力。"),
        ManualItem("内测反馈", "加入内测群，抢先体验新功能，直接与开发者交流。"),
        ManualItem("支持开发者", "如果觉得好用，可以请开发者喝杯咖啡，支持我们持续维护和更新。"),
    )

    fun getImageFile(context: Context, index: Int): File? {
        // Out-of-range indices, including negatives, return null instead of throwing.
        if (index < 0 || index >= imageFileNames.size) return null
        val dir = File(context.filesDir, "manual_images").apply { mkdirs() }
        val file = File(dir, imageFileNames[index])
        // A zero-length file counts as missing, so callers get null until the file has content.
        return if (file.exists() && file.length() > 0) file else null
    }

    fun countDownloadedImages(context: Context): Pair<Int, Int> {
        var downloaded = 0
        imageFileNames.forEach { name ->
            val dir = File(context.filesDir, "manual_images").apply { mkdirs() }
            val file = File(dir, name)
            if (file.exists() && file.length() > 0) downloaded++
        }
        // Pairs the present count with the total, e.g. three non-empty files gives (3, 10).
        return downloaded to imageFileNames.size
    }
}
