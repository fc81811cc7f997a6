/*
 * Draws the body of the common pickup address sheet: a title and a hint, then one of three states,
 * then a notice and an add button. Loading wins over an empty list, so an empty list still shows
 * the spinner while a load is running. It saves and deletes nothing itself. Every user action only
 * writes into the caller's state holders (dialogOpen, inputText, errorText, editTarget,
 * deleteTarget), and the caller must watch them to show the dialog or act on a delete. The add
 * button leaves editTarget null while a row tap sets it to that row's station, so the caller can
 * tell adding from editing.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import com.qualevio.pickuppartnerandroid.R

// Content of the bottom sheet that lists and manages the common pickup addresses.
@Composable
internal fun ColumnScope.AddressManageSheetContent(
    isLoading: State<Boolean>,
    stations: State<List<CommonPickupStation>>,
    dialogOpen: MutableState<Boolean>,
    inputText: MutableState<String>,
    errorText: MutableState<String?>,
    deleteTarget: MutableState<CommonPickupStation?>,
    editTarget: MutableState<CommonPickupStation?>
) {
    // The two padding calls are chained, so both apply: 20dp on each side and 32dp below the
    // content.
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 32.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "\u5e38\u7528\u53d6\u4ef6\u5730\u5740",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // An empty Box with only a height serves as a vertical spacer, here and in the other
            // height-only Boxes below.
            Box(modifier = Modifier.height(8.dp))

            Text(
                text = "\u8bbe\u7f6e\u5730\u5740\u53ef\u63d0\u9ad8\u77ed\u4fe1/\u526a\u8d34\u677f\u8bc6\u522b\u51c6\u786e\u7387",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6F),
                fontSize = 14.sp
            )

            Box(modifier = Modifier.height(24.dp))

            // The spinner and empty-state boxes both have a fixed 160dp height, so the sheet keeps
            // its size when loading ends with no stations.
            if (isLoading.value) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(160.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner uses the same green as the add button's background.
                    CircularProgressIndicator(color = Color(0xFF34C759))
                }
            } else if (stations.value.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(160.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon is decorative, so it has no content description, and it is
                        // tinted with the theme outline color to match the muted text under it.
                        Image(
                            painter = painterResource(R.drawable.ic_location),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.outline)
                        )

                        Box(modifier = Modifier.height(12.dp))

                        Text(
                            text = "\u6682\u65e0\u5e38\u7528\u5730\u5740",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6F),
                            fontSize = 14.sp
                        )
                    }
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A row tap opens the same dialog as the add button, in edit mode for that
                    // station and with any earlier error cleared; delete only
                    // records the target station and removes nothing here.
                    stations.value.forEachIndexed { index, station ->
                        commonStationItem(
                            station = station,
                            onClick = {
                                inputText.value = station.stationName
                                editTarget.value = station
                                errorText.value = null
                                dialogOpen.value = true
                            },
                            onDelete = { deleteTarget.value = station }
                        )

                        // A divider is drawn only between rows, never after the last one. For 3
                        // stations, indices 0 and 1 each get a divider and index 2 does not,
                        // giving 2 dividers.
                        if (index < stations.value.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                thickness = 0.5.dp,
                                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3F)
                            )
                        }
                    }
                }
            }

            Box(modifier = Modifier.height(12.dp))

            // This notice appears under every state, whether loading, empty or listing stations.
            Text(
                text = "※ 驿站提醒功能正在开发中，敬请期待",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.error.copy(alpha = 0.8F)
            )

            Box(modifier = Modifier.height(16.dp))

            // Clipping to a 25dp corner radius on a 50dp-high box gives fully rounded ends. The
            // click handler passes null as its indication, so a tap shows no ripple. The
            // remembered interaction source stays the same across recompositions.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(25.dp))
                    .background(Color(0xFF34C759))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Clearing the input and setting editTarget to null puts the dialog into
                        // add mode. Clearing errorText keeps an error from an earlier attempt from
                        // showing. dialogOpen is set last, after the other fields are ready.
                        inputText.value = ""
                        editTarget.value = null
                        errorText.value = null
                        dialogOpen.value = true
                    },
                contentAlignment = Alignment.Center
            ) {
                // The label uses the theme's onPrimary color, drawn over the fixed green fill
                // rather than the theme's primary color.
                Text(
                    text = "添加常用地址",
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
