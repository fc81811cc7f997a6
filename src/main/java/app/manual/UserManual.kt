/*
 * Shows a scrollable, numbered user manual built from ManualCatalog.items, each entry with its
 * title, description and either a stored page image or a theme-matched placeholder. On first
 * composition it hands the context and three state holders to ManualLoader: the per-entry file
 * slots, a progress count and a loading flag. The screen only reads these holders, so any change
 * to them recomposes the view, which can show the progress bar or swap a placeholder for its
 * stored image. The back control in the header calls onBack.
 */
package app.manual

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.R
import java.io.File

@Composable
fun UserManualScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // One slot per entry in items, null until its page image is stored, so the slot index always
    // matches the item index below.
    val urls = remember { mutableStateOf<List<File?>>(List(ManualCatalog.items.size) { null }) }
    val loading = remember { mutableStateOf(false) }
    val progress = remember { mutableIntStateOf(0) }
    // Keyed on Unit, so the load starts once when the screen enters composition, is not restarted
    // by recomposition, and its coroutine is cancelled if the screen leaves composition.
    LaunchedEffect(Unit) {
        ManualLoader(context, urls, progress, loading).load()
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Passing this source with a null indication makes the back box clickable without a
            // ripple or other press feedback.
            val interaction = remember { MutableInteractionSource() }
            Box(modifier = Modifier
                .size(40.dp)
                .clickable(interactionSource = interaction, indication = null, onClick = onBack),
                contentAlignment = Alignment.Center
            ) {
                // The expand-more icon is turned a quarter turn and tinted with onSurface so it
                // serves as the back arrow.
                Image(
                    painter = painterResource(R.drawable.ic_expand_more),
                    contentDescription = "返回",
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(90f),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                )
            }
            Text(text = "使用手册", color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // An empty 40dp spacer mirrors the 40dp back box, so under SpaceBetween the title sits
            // centred in the row.
            Spacer(Modifier.size(40.dp))
        }
        // The bar's fraction is the progress count over the number of image file names; for
        // example, 3 of 12 names gives 0.25.
        if (loading.value) {
            LinearProgressIndicator(
                progress = progress.intValue.toFloat() / ManualCatalog.imageFileNames.size,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.outlineVariant
            )
        }
        // weight(1f) gives the list all the height left below the header and the optional progress
        // bar, and navigationBarsPadding keeps the last entry clear of the system navigation bar.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding(),
            contentPadding = PaddingValues(16.dp, 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            ManualCatalog.items.forEachIndexed { idx, entry ->
                val stored = urls.value.getOrNull(idx)
                // Keying each item by its catalog position keeps item identity stable while the
                // slot list is replaced during loading.
                item(key = idx) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // Entries are numbered from 1 by adding one to the zero-based index.
                        Text(text = "${idx + 1}. ${entry.title}", color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        Spacer(Modifier.height(4.dp))
                        Text(text = entry.description, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                        Spacer(Modifier.height(12.dp))
                        // Entries whose page image is not stored show the local placeholder; nothing
                        // is fetched from the catalog's remote address here.
                        if (stored != null) {
                            AsyncImage(model = stored, contentDescription = entry.title, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
                        } else {
                            // A background luminance below 0.5 selects the dark placeholder; a
                            // pure black background has luminance 0, so it gets the dark variant.
                            val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
                            Image(painter = painterResource(if (isDark) DrawableIds.ic_emtpy_dark else DrawableIds.ic_emtpy_liang), contentDescription = entry.title, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
                        }
                    }
                }
            }
        }
    }
}
