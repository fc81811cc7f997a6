/*
 * Renders a capsule-shaped tab bar with a highlight that slides between tabs. The caller owns the
 * selection: taps go out through onTabSelected, and the highlight moves only when a new
 * selectedIndex comes back in. Two Animatables hold the highlight's edges in tab units, and a
 * layout modifier turns them into pixels from the measured content width. With a HazeState the
 * capsule blurs what lies behind it; without one it gets a flat translucent fill.
 */
package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeChild
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

@Composable
fun JellyTabBar(
    tabs: ArrayList<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    hazeState: HazeState? = null, // Para glass refraction real
) {
    // Both values are positions in tab units, not pixels. They are remembered once, so later
    // selectedIndex values reach them only through the effects below.
    val leftAnim = remember { Animatable(selectedIndex.toFloat()) }
    val rightAnim = remember { Animatable(selectedIndex.toFloat()) }

    LaunchedEffect(Unit) { leftAnim.snapTo(selectedIndex.toFloat()); rightAnim.snapTo(selectedIndex.toFloat()) }

    // This effect is keyed on selectedIndex, so a new selection cancels any running animations and
    // restarts both from wherever they currently are. The two run concurrently with the default
    // spec.
    LaunchedEffect(selectedIndex) {
        launch {
            leftAnim.animateTo(selectedIndex.toFloat())
        }
        launch {
            rightAnim.animateTo(selectedIndex.toFloat())
        }
    }


    val containerAlpha = 0.15f
    val surfaceColor = Color.White // Base blanca
    val containerColor = surfaceColor.copy(alpha = containerAlpha)
    val baseModifier = modifier
        .fillMaxWidth()
        .navigationBarsPadding()

    // A 32dp corner on a 64dp-high box rounds each end into a full semicircle, which gives the
    // capsule its shape. Clipping before the background keeps the fill inside that shape.
    val capsuleModifier = baseModifier
        .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 13.dp)
        .height(64.dp)
        .shadow(
            elevation = 4.dp,
            shape = RoundedCornerShape(32.dp),
            ambientColor = Color.White.copy(alpha = 0.08f),
            spotColor = Color(0x15000000)
        )
        .clip(RoundedCornerShape(32.dp))
        .background(containerColor)

    // Si tenemos HazeState, usamos glass refraction REAL; si no, usamos background traslúcido
    val glassModifier = if (hazeState != null) {
        Modifier.hazeChild(
            state = hazeState,
            style = HazeStyle(
                backgroundColor = Color.White.copy(alpha = 0.15f),
                tint = HazeTint(Color.White.copy(alpha = 0.15f)),
                blurRadius = 30.dp,
                noiseFactor = 0.02f
            )
        )
    } else {
        Modifier.background(Color.White.copy(alpha = 0.15f))
    }

    // Two fills stack here: the capsule's own translucent background draws beneath whatever
    // glassModifier adds. The inner padding shrinks maxWidth before the tabs are sized.
    BoxWithConstraints(
        modifier = capsuleModifier
            .then(glassModifier)
            .padding(horizontal = 10.dp, vertical = 7.dp)
    ) {
        val tabCount = tabs.size
        val density = LocalDensity.current
        val contentWidth = with(density) { maxWidth.toPx() }
        // This is the pixel width of one tab. It matches the weight(1f) slots in the Row below
        // because both split the same padded width evenly; for example, 300px over 3 tabs gives
        // 100px.
        val tabWidthPx = contentWidth / tabCount

        // Indicador selector
        val indicatorCornerRadius = 26.dp
        val indicatorColor = Color(0xFF8ED690).copy(alpha = 0.55f)

        // The Animatable values are read inside the layout lambda, so each animation frame redoes
        // only this measurement and placement rather than recomposing the bar.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .layout { measurable, constraints ->
                    // El indicador se estira entre las posiciones de ambas animaciones
                    val left = (min(leftAnim.value, rightAnim.value) * tabWidthPx).toInt()
                    // The span covers both positions plus one tab. With left at 0, right at 2 and
                    // 100px per tab, this gives left 0, right 300 and width 300; once both settle
                    // on 1 it runs from 100 to 200, width 100.
                    val right = (max(leftAnim.value, rightAnim.value) * tabWidthPx).toInt() + tabWidthPx.toInt()
                    val width = right - left
                    val placeable = measurable.measure(
                        Constraints.fixed(width, constraints.maxHeight)
                    )
                    // The box reports only width, and the child is drawn at x = left from the
                    // content's start edge.
                    layout(width, constraints.maxHeight) {
                        placeable.place(left, 0)
                    }
                }
                .clip(RoundedCornerShape(indicatorCornerRadius))
                .background(indicatorColor)
        )

        // The Row is declared after the indicator, so the labels draw on top of it.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            tabs.forEachIndexed { index, title ->
                val selected = index == selectedIndex
                // Animates the label colour over 300ms, using the theme's inverseOnSurface for the
                // selected tab and a fixed grey for the others.
                val textAlpha by animateColorAsState(
                    targetValue = if (selected) MaterialTheme.colorScheme.inverseOnSurface else Color(
                        0xFF888888
                    ),
                    animationSpec = tween(300),
                    label = "textColor"
                )

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The tap is only reported here; the bar changes once the caller
                            // recomposes it with the new selectedIndex.
                            onTabSelected(index)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = title,
                        color = textAlpha,
                        fontSize = 18.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    }
}
