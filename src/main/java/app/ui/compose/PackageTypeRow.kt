/*
 * Lays out two aggregateTypeButton toggles side by side; each shows as selected when currentType
 * equals its key, and a click reports that key through onTypeChange.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 包裹类型选择行：地址 + 快递
 */
@Composable
fun PackageTypeRow(
    currentType: String,
    onTypeChange: (String) -> Unit
) {
    // The keys are the literal strings address and courier, so any other currentType, empty
    // included, leaves both buttons unselected; the 42 dp start padding indents the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 42.dp, top = 4.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 地址按钮
        aggregateTypeButton(
            text = "地址",
            selected = currentType == "address",
            onClick = { onTypeChange("address") }
        )
        // 快递按钮
        aggregateTypeButton(
            text = "快递",
            selected = currentType == "courier",
            onClick = { onTypeChange("courier") }
        )
    }
}
