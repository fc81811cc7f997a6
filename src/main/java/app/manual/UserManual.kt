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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.qualevio.pickuppartnerandroid.R

@Composable
fun UserManualScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // One slot per entry in items, null until its page loads, so the slot index always matches the
    // item index below.
    val urls = remember { mutableStateOf<List<UserManualFile?>>(List(ManualPages.items.size) { null }) }
    val loading = remember { mutableStateOf(false) }
    val progress = remember { mutableIntStateOf(0) }
    // Keyed on Unit, so it runs once each time the screen enters composition and reloads on every
    // return.
    LaunchedEffect(Unit) {
        loading.value = true
        // Load every manual page once and fill in the slot of the entry it belongs to
        ManualPages.pages.forEach { page ->
            val file = ManualPages.loadPage(page, context)
            // A page whose entry is not in items gets -1 and is dropped. With duplicate entries,
            // only the first slot is filled.
            val index = ManualPages.items.indexOf(page.page)
            if (file != null && index >= 0) {
                // A new list is assigned instead of editing in place, so the state object sees a
                // changed value and recomposes the list below.
                urls.value = urls.value.toMutableList().also { it[index] = file }
            }
            // Counted even when loading failed, so the bar still runs to full; e.g. 3 of 12 pages
            // done gives 0.25.
            progress.intValue++
        }
        loading.value = false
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
            // With indication set to null, the back box shows no ripple when pressed.
            val interaction = remember { MutableInteractionSource() }
            Box(modifier = Modifier
                .size(40.dp)
                .clickable(interactionSource = interaction, indication = null, onClick = onBack),
                contentAlignment = Alignment.Center
            ) {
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
            // Same width as the back box, so SpaceBetween keeps the title centred.
            Spacer(Modifier.size(40.dp))
        }
        if (loading.value) {
            LinearProgressIndicator(
                progress = progress.intValue.toFloat() / ManualPages.pages.size,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.outlineVariant
            )
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .navigationBarsPadding(),
            contentPadding = PaddingValues(16.dp, 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            ManualPages.items.forEachIndexed { idx, entry ->
                val stored = urls.value.getOrNull(idx)
                item(key = idx) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        Text(text = entry.toString(), color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
                        // Entries whose page has not loaded show only their name.
                        if (stored != null) Text(text = stored.toString(), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
