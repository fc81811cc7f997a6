/*
 * Renders a full-height bottom sheet for buying or showing a Pro membership: a header, a
 * free-versus-Pro comparison table, a plan picker, and either a payment area or an "already
 * unlocked" card. VipSheet owns the only mutable state, which is the chosen plan index and the
 * terms checkbox. It passes values and callbacks down to the stateless child composables and gets
 * choices back through lambdas. Payment always goes through checkCallback first, and
 * onCreatePrePayment runs only from the completion that checkCallback is handed. Prices are read
 * from PaymentPlan.amount as an integer number of hundredths and formatted locally in three
 * places.
 */
package app.ui.components

import app.theme.cardContainerColor
import app.theme.secondaryBackgroundColor
import app.theme.sheetContainerColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Stars
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.color.themeLuminance
import com.qualevio.pickuppartnerandroid.data.model.PaymentPlan

/**
 * VIP权益弹窗
 *
 * 包含：
 * - Header + 关闭按钮
 * - 功能对比表格
 * - 套餐选择器
 * - 已选套餐详情
 * - 立即支付按钮
 * - 协议复选框
 * - 订阅说明
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VipSheet(
    isShowing: Boolean,
    isActiveVIP: Boolean,
    plans: List<PaymentPlan>,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    checkCallback: (agreedToTerms: Boolean, completion: () -> Unit) -> Unit,
    onCreatePrePayment: (plan: PaymentPlan) -> Unit,
) {
    // Returning before any remember call means that while the sheet is hidden none of its state
    // stays in composition. Each time isShowing turns true again, selectedPlanIndex starts back at
    // 0 and agreedToTerms starts back at false.
    if (!isShowing) return

    val context = LocalContext.current
    // With skipPartiallyExpanded the sheet opens straight to full height. Because
    // confirmValueChange accepts every target state, a swipe down can always hide it, and that
    // hide reaches the caller through onDismissRequest.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true },
    )

    // This is an index into sortedPlans, not into the caller's plans list. It is not reset when
    // plans changes, so a new, shorter list can leave it out of range. For example, index 2 with a
    // new list of two plans makes selectedPlan null.
    var selectedPlanIndex by remember { mutableIntStateOf(0) }
    var agreedToTerms by remember { mutableStateOf(false) }

    // Plans are re-sorted only when the plans argument changes. sortedBy is stable, so plans with
    // equal amounts keep their incoming order. The cheapest plan sits at index 0, which makes it
    // the default selection.
    val sortedPlans = remember(plans) { plans.sortedBy { it.amount } }
    // getOrNull turns an empty list or an out-of-range index into null instead of throwing. Every
    // section below treats null as "no plan chosen".
    val selectedPlan = sortedPlans.getOrNull(selectedPlanIndex)
    // This flag controls two things: whether the agreement row shows the second, auto-renewal
    // agreement link, and whether the subscription notes list the two auto-renewal paragraphs.
    val isSubscriptionSelected = selectedPlan != null && selectedPlan.isSubscription

    val bgColor = sheetContainerColor()

    // The sheet stays composed for as long as isShowing is true. Both the swipe and scrim
    // dismissal and the header's close button call the same onDismiss, so actually hiding the
    // sheet depends on the caller clearing isShowing.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = bgColor,
        dragHandle = {
            Box(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 8.dp)
                    .size(40.dp, 5.dp)
                    .background(
                        MaterialTheme.colorScheme.onSurfaceVariant,
                        shape = RoundedCornerShape(2.5.dp)
                    )
            )
        },
    ) {
        // The card colour is read once inside the sheet content and shared by the selected-plan
        // row and the Pro card, so the two surfaces always match.
        val cardBg = cardContainerColor()

        // The whole body scrolls as one column, so the table, the plan row, the payment area and
        // the notes can be taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            // Header
            VipSheetHeader(
                onDismiss = onDismiss,
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // 功能对比
                FeatureComparisonTable()

                // PlanSelector reports the tapped plan, not its position. indexOf maps it back
                // into sortedPlans using equals, so if two entries are equal the first one's index
                // wins and the later card can never show as selected.
                Spacer(modifier = Modifier.height(20.dp))

                // 套餐选择器
                PlanSelector(
                    isActiveVIP = isActiveVIP,
                    plans = sortedPlans,
                    isLoading = isLoading,
                    selectedPlanIndex = selectedPlanIndex,
                    onSelect = { selectedPlanIndex = sortedPlans.indexOf(it) },
                )

                // 选中套餐详情
                if (selectedPlan != null && !isActiveVIP) {
                    // This summary appears only when a plan resolves and the user is not already
                    // VIP. On the VIP path the Pro card below takes its place instead.
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(
                                elevation = 8.dp,
                                shape = RoundedCornerShape(10.dp),
                                spotColor = Color.Black.copy(alpha = 0.05f),
                                ambientColor = Color.Black.copy(alpha = 0.05f),
                            )
                            .background(
                                cardBg,
                                shape = RoundedCornerShape(10.dp),
                            )
                            .padding(12.dp),
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = selectedPlan.paymentBusinessName,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            Text(
                                text = selectedPlan.remark,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 13.sp,
                                lineHeight = 16.sp,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Column(
                            modifier = Modifier.width(75.dp),
                            horizontalAlignment = Alignment.End,
                        ) {
                            // Integer division gives the whole part and the remainder gives the
                            // fraction, padded to two digits. For example, 1990 becomes "¥19.90"
                            // and 5 becomes "¥0.05". The fixed 75dp end column keeps the name
                            // column's width independent of the price length.
                            Text(
                                text = "¥${selectedPlan.amount / 100}.${(selectedPlan.amount % 100).toString().padStart(2, '0')}",
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // The orange auto-renewal tag appears only for subscription plans,
                            // matching the wording the pay button and the agreement row use for
                            // the same plans.
                            if (selectedPlan.isSubscription) {
                                Spacer(modifier = Modifier.height(4.dp))
                                Box(
                                    modifier = Modifier
                                        .background(
                                            Color(0xFFED8936).copy(alpha = 0.15f),
                                            shape = RoundedCornerShape(4.dp),
                                        )
                                        .border(
                                            1.dp,
                                            Color(0xFFED8936).copy(alpha = 0.3f),
                                            RoundedCornerShape(4.dp),
                                        )
                                        .padding(horizontal = 6.dp, vertical = 2.dp),
                                ) {
                                    Text(
                                        text = "自动续费",
                                        color = Color(0xFFED8936),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Bold,
                                    )
                                }
                            }
                        }
                    }
                    // This trailing 20dp combines with the 20dp spacer at the top of the payment
                    // column, so there is a 40dp gap above the pay button when the summary is
                    // shown. When no plan is selected the gap is only 20dp.
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // Pro权益卡片（已激活时显示）
                if (isActiveVIP) {
                    // The VIP-only card replaces both the selected-plan summary and the payment
                    // column. Because isActiveVIP is checked separately from the plan list, this
                    // card appears even when no plans have loaded.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .shadow(
                                    elevation = 8.dp,
                                    shape = RoundedCornerShape(12.dp),
                                ),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = cardBg),
                        ) {
                            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                                // 标题
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Icon(
                                        imageVector = Icons.Filled.Stars,
                                        contentDescription = "Pro特权",
                                        tint = MaterialTheme.colorScheme.primary,
                                        modifier = Modifier.size(16.dp),
                                    )
                                    Spacer(modifier = Modifier.width(6.dp))
                                    Text(
                                        text = "您已解锁 Pro 特权",
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                    )
                                }

                                Spacer(modifier = Modifier.height(16.dp))

                                // 功能列表
                                val features = listOf(
                                    "智能短信解析",
                                    "剪贴板快捷检测",
                                    "图片识别与保存",
                                    "数据云端同步",
                                    "支付宝通知解析",
                                )
                                // Each hard-coded feature name becomes one row with a 6dp dot. The
                                // list is rebuilt on every recomposition, and its wording is
                                // separate from the comparison table's rows.
                                features.forEach { feature ->
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 4.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Icon(
                                            imageVector = Icons.Filled.Circle,
                                            contentDescription = null,
                                            tint = MaterialTheme.colorScheme.primary,
                                            modifier = Modifier.size(6.dp),
                                        )
                                        Spacer(modifier = Modifier.width(8.dp))
                                        Text(
                                            text = feature,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            fontSize = 14.sp,
                                            modifier = Modifier.weight(1f),
                                        )
                                    }
                                }

                                // 分隔线
                                Spacer(modifier = Modifier.height(12.dp))
                                HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
                                Spacer(modifier = Modifier.height(12.dp))

                                // 已激活提示
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The "activated" check and its label share the same green
                                    // literal, so changing one without the other breaks the
                                    // pairing.
                                    Icon(
                                        imageVector = Icons.Filled.Check,
                                        contentDescription = null,
                                        tint = Color(0xFF34C759),
                                        modifier = Modifier.size(14.dp),
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Text(
                                        text = "已激活",
                                        color = Color(0xFF34C759),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                    )
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }

                // 支付+协议+说明（仅未激活时显示）
                if (!isActiveVIP) {
                    // Payment, agreement and notes exist only for users who are not VIP. That
                    // means PayButton's own isActiveVIP branch never runs from this call site.
                    Column {
                        // onPay never starts payment directly. It hands the current agreedToTerms
                        // value and a completion lambda to checkCallback, and only that
                        // completion, if the caller runs it, reaches onCreatePrePayment.
                        Spacer(modifier = Modifier.height(20.dp))

                        // 立即支付按钮
                        PayButton(
                            isActiveVIP = isActiveVIP,
                            isLoading = isLoading,
                            plan = selectedPlan,
                            agreedToTerms = agreedToTerms,
                            onPay = {
                                checkCallback(agreedToTerms) {
                                    // The completion uses the selectedPlan from the composition
                                    // that built onPay. If the caller runs it later, after the
                                    // user has picked another card, it still uses the plan that
                                    // was selected at tap time.
                                    val plan = selectedPlan
                                    // PayButton already disables the tap when the plan is null,
                                    // but the completion checks again because it may run on its
                                    // own schedule, outside the button.
                                    if (plan != null) {
                                        onCreatePrePayment(plan)
                                    }
                                }
                            },
                        )

                        // The agreement row follows the selected plan: choosing a subscription
                        // adds the auto-renewal agreement link, and choosing a one-time plan
                        // removes it.
                        Spacer(modifier = Modifier.height(12.dp))

                        // 协议复选框
                        AgreementRow(
                            autoRenewalEnabled = isSubscriptionSelected,
                            agreedToTerms = agreedToTerms,
                            onCheckChange = { agreedToTerms = it },
                            onShowAgreement = { },
                        )

                        // The notes receive the same subscription flag, so the auto-renewal text
                        // shows up and disappears together with the agreement link above.
                        Spacer(modifier = Modifier.height(4.dp))

                        // 订阅说明
                        SubscriptionNotes(
                            autoRenewalEnabled = isSubscriptionSelected,
                        )
                    }
                }
            }
        }
    }
}

// ========== 子组件 ==========

@Composable
private fun VipSheetHeader(
    onDismiss: () -> Unit,
) {
    // The title block and the close control sit at opposite ends with SpaceBetween. The close box
    // is 32dp with a 16dp corner radius, which makes it a circle. Its ripple is suppressed by
    // indication = null, and a tap calls the same onDismiss the sheet uses.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Pro 版特权",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "解锁全部高级功能，提升取件效率",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
            )
        }

        // 关闭按钮
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(secondaryBackgroundColor())
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "×",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 20.sp,
                modifier = Modifier.padding(bottom = 2.dp),
            )
        }
    }
}

/**
 * 功能对比表格
 */
@Composable
fun FeatureComparisonTable() {
    // The value columns are typed Any? so each cell can hold a Boolean for a tick or cross, or a
    // String for short text. FeatureCell decides how each value is drawn.
    data class FeatureCompatRow(
        val name: String,
        val freeValue: Any?,
        val proValue: Any?,
    )

    // There are ten rows. The first four are true in both columns; the next three carry text in
    // both columns. Cloud sync pairs text with true, and the last two are false for free and true
    // for Pro.
    val features = listOf(
        FeatureCompatRow("基础取件码管理", true, true),
        FeatureCompatRow("取件列表聚合显示", true, true),
        FeatureCompatRow("取件列表简洁模式", true, true),
        FeatureCompatRow("振动反馈", true, true),
        FeatureCompatRow("智能短信解析", "限时免费", "无限制"),
        FeatureCompatRow("剪贴板快捷检测", "限时免费", "无限制"),
        FeatureCompatRow("图片识别与分享", "限时免费", "无限制"),
        FeatureCompatRow("数据云端同步", "限时免费", true),
        FeatureCompatRow("个性化背景", false, true),
        FeatureCompatRow("房间功能", false, true),
    )

    // A themeLuminance() result below 0.5 drops the shadow entirely. Any value of 0.5 or more adds
    // an 8dp shadow with a faint black spot colour.
    val shadowModifier = if (MaterialTheme.themeLuminance() < 0.5f) {
        Modifier
    } else {
        Modifier.shadow(
            elevation = 8.dp,
            shape = RoundedCornerShape(12.dp),
            spotColor = Color(0x1A000000),
        )
    }

    // The shadow modifier comes before clip, so the shadow is drawn outside the rounded clip,
    // while the background and padding are clipped to the 12dp corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(shadowModifier)
            .clip(RoundedCornerShape(12.dp))
            .background(cardContainerColor())
            .padding(16.dp),
    ) {
        // 标题行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header uses 2:1:1 weights, the same as each data row, so the name column always
            // takes half the width and the two value columns line up under their titles.
            Text(
                text = "功能对比",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(2f),
            )
            Text(
                text = "免费版",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
            )
            Text(
                text = "Pro 版",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
            )
        }

        // This divider separates the header from the first row. Row dividers below are added
        // separately.
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f),
        )

        // forEachIndexed supplies the index used only to decide whether a divider follows the row.
        features.forEachIndexed { index, feature ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = feature.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    modifier = Modifier.weight(2f),
                )
                // Each value cell is centred in an equal-weight box, so a tick, a cross or a text
                // value all sit in the middle of their column.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    FeatureCell(feature.freeValue)
                }
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    FeatureCell(feature.proValue)
                }
            }

            // A divider goes after every row except the last. With ten rows this draws nine
            // dividers, in addition to the one under the header.
            if (index < features.size - 1) {
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f),
                )
            }
        }
    }
}

/**
 * FeatureCell maps a single table value to a glyph or text. Any value that is neither a Boolean
 * nor a String renders as an empty cell.
 */
@Composable
fun FeatureCell(value: Any?) {
    // value == true and value == false are equality checks against Any?, so only real Boolean
    // values match them. A null value falls through to the empty branch.
    when {
        value == true -> {
            Text(text = "✓", color = MaterialTheme.colorScheme.primary, fontSize = 20.sp, fontWeight = FontWeight.Light)
        }
        value == false -> {
            Text(text = "✕", color = Color(0xFFFF5252), fontSize = 20.sp, fontWeight = FontWeight.Light)
        }
        // String values use a smaller size and grey colour than the glyphs and are centred, so
        // two-word labels wrap inside the narrow column.
        value is String -> {
            Text(
                text = value,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }
        else -> {}
    }
}

/**
 * 套餐选择器
 */
@Composable
fun PlanSelector(
    isActiveVIP: Boolean,
    plans: List<PaymentPlan>,
    isLoading: Boolean,
    selectedPlanIndex: Int,
    onSelect: (PaymentPlan) -> Unit,
) {
    // The branches are checked in order: VIP status beats loading, loading beats an empty list,
    // and only a non-empty list shows cards. A VIP user therefore never sees a spinner, even while
    // plans are loading.
    when {
        // The three placeholder boxes all use 180dp, the same height as the card row, so the
        // section keeps its height while plans load, fail or are replaced.
        isActiveVIP -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "您已是永久会员，无需再次订阅",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                )
            }
        }
        isLoading -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        strokeWidth = 3.dp,
                        color = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text("加载中...", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                }
            }
        }
        plans.isEmpty() -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "暂无可用订阅方案",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                )
            }
        }
        else -> {
            Column {
                Text(
                    text = "选择订阅方案",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 4.dp, bottom = 12.dp),
                )
                // Cards scroll sideways inside a fixed 180dp row with 12dp gaps. The 145dp cards
                // leave vertical room for the selected card's scale and shadow.
                LazyRow(
                    modifier = Modifier.height(180.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    contentPadding = PaddingValues(horizontal = 4.dp),
                ) {
                    // Selection is decided by position, so this index and selectedPlanIndex must
                    // refer to the same sorted list that VipSheet passes in.
                    itemsIndexed(plans) { index, plan ->
                        PlanCard(
                            plan = plan,
                            isSelected = index == selectedPlanIndex,
                            onClick = { onSelect(plan) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * 单个套餐卡片
 */
@Composable
fun PlanCard(
    plan: PaymentPlan,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Even the unselected state is a Brush, a gradient with two identical colours, so the
    // background modifier takes the same Brush type in both states.
    val bgBrush = if (isSelected) {
        Brush.linearGradient(
            colors = listOf(Color(0xFFFFECB3), Color(0xFFFFD54F)),
        )
    } else {
        val secondaryBg = secondaryBackgroundColor()
        Brush.linearGradient(
            colors = listOf(secondaryBg, secondaryBg),
        )
    }

    val borderColor = if (isSelected) Color(0xFFFFC107) else Color.Transparent

    // scale only changes drawing, not layout. The selected card still occupies 108×145dp while it
    // draws 5.4dp wider, or 2.7dp on each side, reaching into the 12dp gap and the 4dp edge
    // padding.
    val cardScale = if (isSelected) 1.05f else 1f

    // The shadow comes before clip so it can spread outside the rounded shape. The 1dp padding at
    // the end of the chain insets the content inside the clickable area.
    Box(
        modifier = Modifier
            .width(108.dp)
            .height(145.dp)
            .scale(cardScale)
            .shadow(
                elevation = if (isSelected) 10.dp else 0.dp,
                shape = RoundedCornerShape(15.dp),
                spotColor = if (isSelected) Color(0x66FFC107) else Color.Transparent,
            )
            .clip(RoundedCornerShape(15.dp))
            .background(bgBrush)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(1.dp),
    ) {
        if (isSelected) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color.Transparent),
            )
        }

        // The content is top-aligned, so the badge or its placeholder spacer always starts at the
        // card's top-left corner.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 推荐标签
            val badgeText = when {
                // Branch order matters here. Any subscription gets the limited-time badge even if
                // its name contains the permanent or lifetime words that would otherwise earn the
                // great-value badge.
                plan.isSubscription -> "限时特惠"
                // This is a substring match on a single character, so any plan name containing it,
                // anywhere, gets the limited-time badge.
                plan.paymentBusinessName.contains("首") -> "限时特惠"
                // This branch is only reached by non-subscription plans whose names lack the
                // earlier character. A name containing either word gets the great-value badge; any
                // other name gets no badge.
                plan.paymentBusinessName.contains("永久") || plan.paymentBusinessName.contains("终身") -> "超值推荐"
                else -> null
            }
            if (badgeText != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .clip(RoundedCornerShape(topStart = 15.dp, bottomEnd = 15.dp))
                        .background(Color(0xFFFF5252))
                        .padding(horizontal = 7.dp, vertical = 3.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = badgeText,
                        color = Color.White,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                // The 20dp spacer stands in for a missing badge so that names and prices sit at
                // roughly the same height on cards with and without a badge.
                Spacer(modifier = Modifier.height(20.dp))
            }

            // 套餐名称
            Text(
                text = plan.paymentBusinessName,
                color = if (isSelected) Color(0xFF5D4137) else MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
            )

            // 金额
            Row(verticalAlignment = Alignment.Bottom) {
                // The currency sign is smaller and bottom-aligned with a 4dp lift, so it sits near
                // the baseline of the larger amount text next to it.
                Text(
                    text = "¥",
                    color = if (isSelected) Color(0xFF3E2723) else MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(bottom = 4.dp),
                )
                // This uses the same whole-and-hundredths split as the summary row, but without
                // the currency sign. For example, 2990 is shown as "29.90".
                Text(
                    text = "${plan.amount / 100}.${(plan.amount % 100).toString().padStart(2, '0')}",
                    color = if (isSelected) Color(0xFF3E2723) else MaterialTheme.colorScheme.onSurface,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // 备注（固定高度32dp）
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .padding(horizontal = 6.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The fixed 32dp box fits about two 13sp lines. No overflow mode is set, so the
                // default Clip cuts off any text past two lines without an ellipsis.
                Text(
                    text = plan.remark,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 13.sp,
                    maxLines = 2,
                )
            }
        }
    }
}

/**
 * 立即支付按钮 — 渐变背景
 */
@Composable
fun PayButton(
    isActiveVIP: Boolean,
    isLoading: Boolean,
    plan: PaymentPlan?,
    agreedToTerms: Boolean,
    onPay: () -> Unit,
) {
    // Labels are chosen in priority order: VIP, loading, no plan, subscription, one-time. Only the
    // last two include a price.
    val buttonText = buildString {
        if (isActiveVIP) {
            append("已解锁全部权益")
        } else if (isLoading) {
            append("加载中...")
        } else if (plan == null) {
            append("暂无可用方案")
        } else if (plan.isSubscription) {
            // Here the price is formatted with floating-point division instead of the integer
            // split used elsewhere. For example, 1990 / 100f is 19.9, which "%.2f" turns into
            // "19.90".
            append("¥${String.format("%.2f", plan.amount / 100f)} 开通自动续费")
        } else {
            append("¥${String.format("%.2f", plan.amount / 100f)} 立即支付")
        }
    }

    // 渐变背景
    val gradient = Brush.linearGradient(
        colors = listOf(Color(0xFFFFECB3), Color(0xFFFFD54F)),
    )

    // canPay ignores agreedToTerms, so the button stays tappable before the box is ticked. The
    // agreement is passed to checkCallback, which decides whether to go on.
    val canPay = !isLoading && !isActiveVIP && plan != null

    // When canPay is false the clickable is disabled rather than removed, and the alpha drops to
    // 0.6. The gradient is the same one used for the selected plan card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(12.dp),
                spotColor = Color(0x66FFD54F),
            )
            .clip(RoundedCornerShape(12.dp))
            .background(gradient)
            .clickable(
                enabled = canPay,
                onClick = onPay,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            )
            .alpha(if (canPay) 1f else 0.6f),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = buttonText,
            color = Color(0xFF3E2723),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * 协议复选框 — "我已阅读并同意《会员服务协议》和《自动续费服务协议》"
 */
@Composable
fun AgreementRow(
    autoRenewalEnabled: Boolean,
    agreedToTerms: Boolean,
    onCheckChange: (Boolean) -> Unit,
    onShowAgreement: (Boolean) -> Unit,
) {
    // The checkbox and the agreement text sit in one row. Tapping the text does not toggle the
    // checkbox; only the links respond to taps.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox reports the new checked value to onCheckChange, and VipSheet writes it
        // straight into agreedToTerms.
        Checkbox(
            checked = agreedToTerms,
            onCheckedChange = onCheckChange,
            modifier = Modifier.size(16.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary,
                uncheckedColor = MaterialTheme.colorScheme.onSurfaceVariant,
            ),
        )
        Spacer(modifier = Modifier.width(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "我已阅读并同意",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            // The membership-agreement link always shows and calls onShowAgreement(false). The
            // false value tells the handler which of the two documents was tapped.
            Text(
                text = "《会员服务协议》",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onShowAgreement(false) },
            )
            // The auto-renewal link shows only when the selected plan is a subscription. Its
            // remember call is inside this if, so its interaction source is created and dropped
            // along with the link.
            if (autoRenewalEnabled) {
                Text(
                    text = "和",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
                // The auto-renewal link passes true, which is the only way a handler can tell it
                // apart from the membership link.
                Text(
                    text = "《自动续费服务协议》",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onShowAgreement(true) },
                )
            }
        }
    }
}

/**
 * 订阅说明
 */
@Composable
fun SubscriptionNotes(
    autoRenewalEnabled: Boolean,
) {
    // The notes are plain text lines in a start-aligned column. Each line's bullet is part of its
    // string, not a separate element.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "订阅说明",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The list is rebuilt on every recomposition. It has three notes for one-time plans and
        // five for subscriptions.
        val notes = mutableListOf<String>()
        notes.add("• 购买 Pro 会员后不支持退款")
        notes.add("• 终身会员为一次性付费，无需续费")
        // The two auto-renewal notes contain embedded newlines, which break them into a heading
        // and a paragraph. They are inserted before the final note so the payment-refresh note
        // always comes last.
        if (autoRenewalEnabled) {
            notes.add("• 自动续费服务说明：\n选择连续包月的用户，将在每个计费周期到期前24小时内通过微信支付自动扣除下一周期费用。")
            notes.add("• 解除自动续费流程：\n请打开微信 -> 我 -> 服务 -> 钱包 -> 支付设置 -> 自动续费，找到对应扣款项并关闭即可。如需取消，请在当前周期到期前24小时内操作。")
        }
        // The substring check in the loop looks for this note's wording. Changing the text here
        // without updating that check removes the orange warning colour.
        notes.add("• 支付成功后状态刷新可能需要几秒钟，请耐心等待")

        // isWarning is decided by text content, not by position, so only notes containing the
        // payment-refresh phrase turn orange and every other note stays grey.
        notes.forEach { note ->
            val isWarning = note.contains("支付成功后状态刷新")
            Text(
                text = note,
                color = if (isWarning) Color(0xFFFF9800) else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                lineHeight = 18.sp,
                modifier = Modifier.padding(vertical = 3.dp),
            )
        }
    }
}
