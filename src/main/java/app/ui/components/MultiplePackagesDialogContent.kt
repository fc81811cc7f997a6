/*
 * Renders every package of one clipboard detection result as a scrollable, numbered list. Each
 * package is paired by position with its existsStatuses flag, so packages already known are marked
 * in the error colour. The outer column scrolls vertically, so a long list stays reachable inside
 * a dialog.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionResult

/**
 * 多包裹弹窗内容 —— 显示列表
 */
@Composable
fun MultiplePackagesDialogContent(detectionResult: ClipboardDetectionResult) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A missing status counts as not existing, because getOrNull returns null past the end of
        // existsStatuses and only an exact true passes the check; with three packages and two
        // statuses, the third is never marked.
        detectionResult.packages.forEachIndexed { idx, pkg ->
            val exists = detectionResult.existsStatuses.getOrNull(idx) == true
            Column(
                modifier = Modifier
                    .padding(vertical = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Numbering is one-based, so the package at idx 0 is shown as "1.".
                Text(
                    text = "${idx + 1}. 取件码：${pkg.pickupCode}",
                    fontSize = 15.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium
                )
                // Blank company and address fields are left out instead of showing empty labels,
                // and the leading spaces indent them under the numbered line.
                if (pkg.courierCompany.isNotBlank()) {
                    Text(
                        text = "   快递公司：${pkg.courierCompany}",
                        fontSize = 14.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                if (pkg.pickupAddress.isNotBlank()) {
                    Text(
                        text = "   取件地址：${pkg.pickupAddress}",
                        fontSize = 14.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                if (exists) {
                    Text(
                        text = "   已存在",
                        fontSize = 13.sp,
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }
}
