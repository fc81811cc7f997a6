package app.ui.modifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Clips to a rounded rectangle with [radius] dp corners; a background set after it fills the
 * rounded shape.
 */
fun Modifier.roundedCorners(radius: Int): Modifier = clip(RoundedCornerShape(radius.dp))
