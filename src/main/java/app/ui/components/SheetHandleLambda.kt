package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.modifier.roundedCorners

/**
 * AddEditAddressSheet 顶部的把手条
 */
val SheetHandleLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .padding(top = 12.dp, bottom = 8.dp)
            .size(width = 40.dp, height = 4.dp)
            .roundedCorners(2)
            .background(
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
            )
    )
}
