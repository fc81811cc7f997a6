/*
 * Shows a permission setup guide in a padded, horizontally centered Column. The image from
 * imageRes comes first at full width, then a spacer, then a full-width button in the primary color
 * that calls onConfirm.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.GuideImageContent(imageRes: Int, onConfirm: () -> Unit) {
    Column(
        Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillWidth scales the image to the column's width and keeps its aspect ratio, so a tall
        // guide image makes the layout taller and is not cropped.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "权限设置指引",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        ComposeCache.ComposeModifiers.VerticalSpacer(16f, Modifier)
        // onConfirm is passed straight to onClick, and the button's content comes from a shared
        // lambda rather than being built here.
        Button(
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary, contentColor = Color.White),
            content = ComposeLambdas.confirmButtonContent
        )
    }
}
