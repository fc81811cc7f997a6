/*
 * Renders a dialog body chosen by an integer key. contentState is untyped and is cast according to
 * the key, so the caller must pass the matching type or the cast throws ClassCastException. Keys 0
 * to 3 each expect their own type, and any other key expects an SMS parse result.
 */
package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.main.AppNavigation
import app.ui.components.detectionInfoLine
import com.qualevio.pickuppartnerandroid.MainActivity
import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import com.qualevio.pickuppartnerandroid.data.parser.SmsParseResult

@Composable
internal fun DialogContent(
    contentKey: Int,
    contentState: Any,
) {
    when (contentKey) {
        0 -> {
            // Key 0 takes a list, and only its size is shown.
            val packages = contentState as List<*>
            Text(text = """是否将当前列表中的 ${packages.size} 个包裹全部标记为已取？""", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }

        1 -> {
            // Key 1 takes a State wrapping a set. Reading .value inside the composable makes the
            // count recompose when that State changes.
            @Suppress("UNCHECKED_CAST")
            val selectedPackages = contentState as State<Set<*>>
            Text(text = """是否删除选中的 ${selectedPackages.value.size} 个包裹？此操作不可恢复。""", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }

        2 -> {
            val station = contentState as CommonPickupStation
            Text(text = """是否删除常用地址「${station.stationName}」？""")
        }

        3 -> {
            // Key 3 takes the activity and hosts the whole navigation inside the dialog body,
            // built from the activity's managers.
            val activity = contentState as MainActivity
            AppNavigation(
                userManager = activity.userManager,
                clipboardDetectionManager = activity.clipboardDetectionManager,
            )
        }

        else -> {
            val parseResult = contentState as SmsParseResult
            detectionInfoLine(label = "取件码", value = parseResult.pickupCode)
            detectionInfoLine(label = "快递公司", value = parseResult.courierCompany)
            // The address row is left out when blank, while the code and courier rows are always
            // shown.
            if (parseResult.pickupAddress.isNotBlank()) {
                detectionInfoLine(label = "取件地址", value = parseResult.pickupAddress)
            }
        }
    }
}
