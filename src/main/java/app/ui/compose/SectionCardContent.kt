/*
 * Draws a titled section. A full-width column with 16 dp padding holds a header row, made of a
 * small primary-coloured accent bar, an 8 dp gap and a bold title, followed by content supplied by
 * the caller. The content lambda and title are fixed when the object is built. Invoking the object
 * inside a composition emits the layout.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SectionCardContent(private val content: @Composable () -> Unit, private val title: String) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // The bar is 4 by 16 dp. Clipping comes before the background so that the fill
                // itself gets the 2 dp rounded corners.
                Box(modifier = Modifier.width(4.dp).height(16.dp).clip(RoundedCornerShape(2.dp)).background(MaterialTheme.colorScheme.primary))
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
            }
            // A 12 dp gap separates the header from the content, which is stacked from the top and
            // aligned to the start.
            Spacer(modifier = Modifier.height(12.dp))
            content()
        }
    }
}
