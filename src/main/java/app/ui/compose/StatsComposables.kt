/*
 * Builds the statistics tab from Material 3 cards. pickupCodeStatItem, sectionCard and statCard
 * each choose an optional thin outline border and an elevation, then hand their body to a separate
 * content composable. StatsScreen collects the StatsViewModel flows as Compose State, remembers
 * the LazyColumn item content built from them together with the theme darkness, and lays it out in
 * a padded, evenly spaced column.
 */
@file:JvmName("StatsComposables")

package app.ui.compose

import app.theme.transparentColor
import app.theme.LocalBackgroundSettings
import app.theme.cardContainerColor
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.color.themeLuminance
import com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel

@Composable
fun pickupCodeStatItem(
    modifier: Modifier,
    value: String,
    label: String,
    badgeColor: Long,
    isCompact: Boolean
) {
    // Compact items get a 0.5 dp border in the outline colour passed through
    // transparentColor(0.3f); it uses the same 12 dp radius as the card so the border follows the
    // corners.
    val borderModifier = if (isCompact) {
        Modifier.border(
            0.5.dp,
            MaterialTheme.colorScheme.outline.transparentColor(0.3f),
            RoundedCornerShape(12.dp)
        )
    } else {
        Modifier
    }
    Card(
        modifier = modifier.then(borderModifier),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = cardContainerColor()
        ),
        // The background setting is read here, but the elevation stays flat either way
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (LocalBackgroundSettings.current.isActive) 0.dp else 0.dp
        )
    ) {
        PickupCodeContent(badgeColor, value, label)
    }
}

@Composable
fun sectionCard(
    title: String,
    showBorder: Boolean,
    content: @Composable () -> Unit
) {
    val borderModifier = if (showBorder) {
        Modifier.border(
            0.5.dp,
            MaterialTheme.colorScheme.outline.transparentColor(),
            RoundedCornerShape(16.dp)
        )
    } else {
        Modifier
    }
    Card(
        modifier = Modifier.fillMaxWidth().then(borderModifier),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = cardContainerColor()
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = when {
                // Elevation is picked in order: an active background flattens the card to 0 dp
                // whatever showBorder is; otherwise a bordered card gets 6 dp and a plain one 4
                // dp.
                LocalBackgroundSettings.current.isActive -> 0
                showBorder -> 6
                else -> 4
            }.dp
        )
    ) {
        // SectionCardContent is built from content and title and invoked at once inside the Card's
        // content slot.
        SectionCardContent(content, title).invoke()
    }
}

@Composable
fun statCard(
    modifier: Modifier,
    icon: Int,
    title: String,
    value: String,
    iconBg: Long,
    visible: Boolean
) {
    // Here visible only controls the outline border and the 6 versus 4 dp elevation; the card
    // itself is composed either way.
    val borderModifier = if (visible) {
        Modifier.border(
            0.5.dp,
            MaterialTheme.colorScheme.outline.transparentColor(),
            RoundedCornerShape(16.dp)
        )
    } else {
        Modifier
    }
    Card(
        modifier = modifier.then(borderModifier),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = cardContainerColor()
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = when {
                LocalBackgroundSettings.current.isActive -> 0
                visible -> 6
                else -> 4
            }.dp
        )
    ) {
        StatCardContent(icon, iconBg, value, title)
    }
}

@JvmName("statsScreen")
@Composable
fun StatsScreen(
    viewModel: StatsViewModel,
    bottomPadding: Float
) {
    // Some local names differ from the flows they read: todayCount comes from monthCount,
    // averagePerDay from averageCodeLength, pickupProgress from seatCount and courierProgress from
    // codeLengthKinds.
    val todayCount = viewModel.monthCount.collectAsState()
    val totalCount = viewModel.totalCount.collectAsState()
    val weekCount = viewModel.weekCount.collectAsState()
    val deliveredMessage = viewModel.emptyMessage.collectAsState()
    val dailyCounts = viewModel.weeklyCounts.collectAsState()
    val dailyLabels = viewModel.weeklyLabels.collectAsState()
    val courierStats = viewModel.courierStats.collectAsState()
    val pickupCodeCount = viewModel.pickupCount.collectAsState()
    val averagePerDay = viewModel.averageCodeLength.collectAsState()
    val pickupProgress = viewModel.seatCount.collectAsState()
    val courierProgress = viewModel.codeLengthKinds.collectAsState()
    // Darkness is judged by luminance: 0.3 counts as dark, 0.5 or above as light.
    val isDarkTheme = MaterialTheme.themeLuminance() < 0.5f

    // The keys are the State holders from collectAsState, which keep their identity across
    // recompositions, so the item content is rebuilt when darkness flips rather than on each
    // emitted value.
    val items = remember(
        isDarkTheme,
        todayCount,
        totalCount,
        weekCount,
        deliveredMessage,
        dailyCounts,
        dailyLabels,
        courierStats,
        pickupCodeCount,
        averagePerDay,
        pickupProgress,
        courierProgress
    ) {
        SettingsListContent(
            isDarkTheme,
            todayCount,
            totalCount,
            weekCount,
            deliveredMessage,
            dailyCounts,
            dailyLabels,
            courierStats,
            pickupCodeCount,
            averagePerDay,
            pickupProgress,
            courierProgress
        )
    }
    // Bottom padding adds bottomPadding to the base 16 dp: a bottomPadding of 56 leaves 72 dp
    // below the last item, while the top stays 16 dp.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(bottom = (16f + bottomPadding).dp, top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = items
    )
}
