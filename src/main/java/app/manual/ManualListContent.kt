/*
 * Renders one row of a lazy list, and kind decides what the row is: a manual step with a numbered
 * title, a description and an image card, or a package row that can expand. The state holder means
 * something different for each kind. For kind 0 it is a list of local image files matched to list
 * by index. For any other kind it is a set of expanded package ids. Content must be called with an
 * index that is valid for list.
 */
package app.manual

import app.theme.LocalBackgroundSettings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.cardContainerColor
import app.ui.components.PackageToggleAction
import app.ui.components.sharePackageItem
import coil.compose.AsyncImage
import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import java.io.File

/**
 * LazyColumn 条目内容：kind 为 0 时显示说明书条目，否则显示包裹条目。
 */
class ManualListContent(
  val list: List<*>,
  val state: MutableState<*>,
  val kind: Int,
) {
  /**
   * Needed because state is cast to MutableState<Set<String>>, which the runtime cannot check.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  fun Content(scope: LazyItemScope, index: Int) {
    when (kind) {
      0 -> {
        val item = list[index] as ManualItem
        // getOrNull gives null when the file list is shorter than list, such as before loading
        // fills it, and the image then falls back to the remote address.
        val file = (state.value as List<*>).getOrNull(index) as File?
        Column(modifier = Modifier.fillMaxWidth()) {
          // index starts at zero, so index 0 shows as "1. " followed by the title.
          Text(
            text = "${index + 1}. ${item.title}",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
          )
          Spacer(modifier = Modifier.height(4.dp))
          Text(
            text = item.description,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
          )
          Spacer(modifier = Modifier.height(12.dp))
          // A background luminance below 0.5 counts as dark and picks the dark error drawable; a
          // background luminance of 0.2, for example, counts as dark.
          val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
          // Elevation drops to zero while the background settings are active, and is 2.dp
          // otherwise.
          Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = cardContainerColor()),
            elevation = CardDefaults.cardElevation(
              defaultElevation = if (LocalBackgroundSettings.current.isActive) 0.dp else 2.dp,
            ),
          ) {
            // 本地文件不存在时使用远程地址
            AsyncImage(
              model = file ?: ManualCatalog.imageUrls[index],
              contentDescription = item.title,
              modifier = Modifier.fillMaxWidth(),
              placeholder = painterResource(DrawableIds.ic_loading_1),
              error = painterResource(
                if (isDark) DrawableIds.ic_emtpy_dark else DrawableIds.ic_emtpy_liang,
              ),
              contentScale = ContentScale.FillWidth,
            )
          }
        }
      }
      else -> {
        val pkg = list[index] as PackageEntity
        // A package is expanded exactly when its id is in the shared set.
        val isExpanded = (state.value as Set<*>).contains(pkg.id)
        // Keyed on isExpanded and pkg, so a new action is built when either changes; otherwise the
        // toggle would keep a stale expansion flag.
        val onToggle = remember(isExpanded, pkg) {
          PackageToggleAction(isExpanded, pkg, state as MutableState<Set<String>>)
        }
        sharePackageItem(pkg, isExpanded) { onToggle.invoke() }
      }
    }
  }
}
