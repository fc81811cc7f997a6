/*
 * Builds the settings screen as one scrolling column of cards, with its sheets and dialogs drawn
 * after the column so they appear over it. SettingsScreen collects the view model's state flows
 * and keeps local MutableState flags. A row's click sets a flag, and the code after the column
 * reads that flag to decide whether its dialog or sheet is shown. Messages from account sync,
 * donations, payment and membership errors are all copied into one toastMessage state. A single
 * effect shows that state as a Toast and then clears it. The remaining composables are shared
 * rows, dividers, chips and sheet bodies used by the screen's sections.
 */
package app.ui.compose

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.util.Base64
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.ui.components.ObsAsyncImage
import app.theme.cardContainerColor
import app.theme.sheetContainerColor
import app.ui.components.AddEditAddressSheet
import app.ui.components.ActionType
import app.ui.components.CustomBackgroundSheet
import app.ui.components.SupportDeveloperSheet
import app.ui.components.VipSheet
import com.qualevio.pickuppartnerandroid.DrawableIds
import com.qualevio.pickuppartnerandroid.data.model.CommonPickupStation
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel
import com.qualevio.pickuppartnerandroid.PickupPartnerApplication
import dagger.hilt.EntryPoints
import com.qualevio.pickuppartnerandroid.data.model.PaymentBusiness
import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设置页：会员卡片、账户、基础设置、列表设置、关于。
 * Sections follow the screen's restart lambdas (SettingsScreen.kt:399 basic settings, :450 list
 * options, :468 about).
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("SettingsScreen")
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    bottomPadding: Dp,
    onNavigateToRoomList: () -> Unit,
    onNavigateToUserManual: () -> Unit,
) {
    val context = LocalContext.current
    val backgroundViewModel: BackgroundViewModel = hiltViewModel()
    // Each collector lives as long as this composable stays in composition, and reading .value in
    // the layout recomposes it when the flow emits. Some locals read view model members with other
    // names: payMessage reads avatarState and payLoading reads darkModeState.
    // SettingsPayResultListener writes its messages into that same avatarState.
    val userInfo = viewModel.userInfoState.collectAsState()
    val themeMode = viewModel.themeModeState.collectAsState()
    val clipboardDetection = viewModel.clipboardDetectionState.collectAsState()
    val autoRecognize = viewModel.autoRecognizeState.collectAsState()
    val floatingButton = viewModel.floatingButtonState.collectAsState()
    val aggregateDisplay = viewModel.aggregateDisplayState.collectAsState()
    val aggregateType = viewModel.aggregateTypeState.collectAsState()
    val compactMode = viewModel.compactModeState.collectAsState()
    val syncing = viewModel.syncingState.collectAsState()
    val accountMessage = viewModel.accountMessageState.collectAsState()
    val payMessage = viewModel.avatarState.collectAsState()
    val membershipPlans = viewModel.membershipPlans.collectAsState()
    val membershipPlansError = viewModel.membershipPlansError.collectAsState()
    val payLoading = viewModel.darkModeState.collectAsState()
    val donationMessage = viewModel._message.collectAsState()
    val donationError = viewModel.donationError.collectAsState()
    val creating = viewModel._creating.collectAsState()
    val paymentBusinesses = viewModel.paymentBusinesses.collectAsState()

    // Visibility flags for the overlays drawn after the column. Each starts false, is set true by
    // a click and is set back to false by the overlay's dismiss callback. They survive
    // recomposition but not leaving composition.
    val showBackgroundSheet = remember { mutableStateOf(false) }
    val showAddressSheet = remember { mutableStateOf(false) }
    val showPermissionGuide = remember { mutableStateOf(false) }
    val permissionRequested = remember { mutableStateOf(false) }
    val showClipboardInfo = remember { mutableStateOf(false) }
    val showNicknameDialog = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val showVipSheet = remember { mutableStateOf(false) }
    val showSupportSheet = remember { mutableStateOf(false) }
    // vipAgreed stores the agreement flag handed to checkCallback. vipError is a one-shot message
    // that an effect below moves into the toast.
    val vipAgreed = remember { mutableStateOf(false) }
    val vipError = remember { mutableStateOf("") }
    val toastMessage = remember { mutableStateOf<String?>(null) }

    // 先显示本地保存的用户信息，再从服务器刷新；会员 24 小时内到期时显示倒计时
    LaunchedEffect(viewModel) { userInfoLoadCoroutine(viewModel) }
    // Null hides the countdown line under the member card. Keying the updater on memberExpireAt
    // cancels it and starts a new one whenever the expiry changes.
    val memberCountdown = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(userInfo.value.memberExpireAt) { MemberCountdownUpdater(userInfo, memberCountdown).run() }
    // 打开会员弹窗时加载套餐
    LaunchedEffect(showVipSheet.value) { AutoLoadSettings(viewModel, showVipSheet, membershipPlans, membershipPlansError) }
    // Restarts only when accountMessage changes value. The state, the view model and toastMessage
    // are all handed to SettingsCompanySync, which is invoked at once.
    LaunchedEffect(accountMessage.value) { SettingsCompanySync(accountMessage, viewModel, toastMessage)() }
    // A donation message takes priority over a donation error when both are set. Both are then
    // reset to null, which restarts this effect once more into the empty case. The reset is what
    // allows the same text to be shown again later.
    LaunchedEffect(donationMessage.value, donationError.value) {
        (donationMessage.value ?: donationError.value)?.let {
            toastMessage.value = it
            viewModel._message.value = null
            viewModel.donationError.value = null
        }
    }
    // 支付结果晚于"支付已发起"：同一帧到达时后写入，显示的是结果
    LaunchedEffect(payMessage.value) { SettingsErrorSyncLambda(payMessage, viewModel, toastMessage) }
    // An empty vipError means there is nothing to show. After the text is moved into the toast,
    // vipError is emptied, which reruns the effect into the skipped branch.
    LaunchedEffect(vipError.value) {
        if (vipError.value.isNotEmpty()) {
            toastMessage.value = vipError.value
            vipError.value = ""
        }
    }
    // Every message path above ends here. The toast is shown with the screen's context, and
    // toastMessage goes back to null, so assigning the same text again counts as a change. If two
    // messages are written before the effect runs, only the later one is shown.
    LaunchedEffect(toastMessage.value) {
        toastMessage.value?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            toastMessage.value = null
        }
    }

    // A permission missing from result reads as null, and null != false counts as granted. So only
    // an explicit denial of RECEIVE_SMS or READ_SMS opens the permission guide; otherwise the
    // switch is enabled through the view model on its own scope.
    val smsPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val smsGranted = result[Manifest.permission.RECEIVE_SMS] != false && result[Manifest.permission.READ_SMS] != false
        if (smsGranted) {
            viewModel.viewModelScope.launch { viewModel.setAutoRecognizeEnabled(true) }
        } else {
            showPermissionGuide.value = true
        }
    }
    // A null uri means the picker was left without a choice, and the avatar stays unchanged.
    // Reading, encoding and updating all run in a coroutine on viewModelScope, so the update
    // continues if this screen leaves composition.
    val avatarPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            viewModel.viewModelScope.launch { AvatarUpdateAction(viewModel, readImageBase64(context, uri)) }
        }
    }

    // Order matters here. bottomPadding is applied before verticalScroll, so that space stays
    // outside the scrolling area. The 16.dp paddings after verticalScroll scroll with the content,
    // and spacedBy puts a 16.dp gap between every card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomPadding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The click lambda is remembered, so the same instance is passed on every recomposition.
        // It only sets showVipSheet, which in turn restarts the plan-loading effect.
        MemberCard(
            userInfo.value.isMember,
            userInfo.value.displayName,
            userInfo.value.avatarUrl,
            remember { { showVipSheet.value = true } }
        )
        // Drawn in the error colour directly under the member card, and only while the updater
        // holds a countdown string.
        memberCountdown.value?.let {
            Text(it, modifier = Modifier.padding(horizontal = 4.dp), fontSize = 13.sp, color = MaterialTheme.colorScheme.error)
        }
        // The nickname and avatar rows are disabled while syncing is true, so no edit starts
        // during a sync. The room list row stays enabled.
        settingsExpandableCard("账户") {
            arrowSettingsItem(DrawableIds.ic_xiugaibi, title = "修改昵称", subtitle = userInfo.value.displayName, enabled = !syncing.value, onClick = { showNicknameDialog.value = true })
            settingsItemDivider()
            arrowSettingsItem(DrawableIds.ic_update_avatar, title = "修改头像", enabled = !syncing.value, onClick = { avatarPicker.launch("image/*") })
            settingsItemDivider()
            arrowSettingsItem(DrawableIds.ic_user_two, title = "队友房间", onClick = onNavigateToRoomList)
        }
        settingsExpandableCard("基础设置") {
            // SettingsContentLambda receives the MutableState objects themselves rather than their
            // values. Any writes it makes to them therefore drive the background, address,
            // permission-guide and clipboard overlays drawn after the column.
            SettingsContentLambda(
                viewModel, context, smsPermissionLauncher, themeMode, userInfo, clipboardDetection, autoRecognize,
                floatingButton, showBackgroundSheet, showAddressSheet, showPermissionGuide, showPermissionGuide,
                permissionRequested, showClipboardInfo
            ).invoke(currentComposer, 0)
        }
        settingsExpandableCard("列表设置") {
            // Each change callback is a SettingsCallbacks object built once per view model and
            // reused across recompositions. The integer passed to it differs for each of the three
            // options.
            SettingsOptionsContent(
                aggregateDisplay.value,
                remember(viewModel) { SettingsCallbacks(viewModel, 4) },
                aggregateType.value,
                remember(viewModel) { SettingsCallbacks(viewModel, 5) },
                compactMode.value,
                remember(viewModel) { SettingsCallbacks(viewModel, 6) },
            )
        }
        settingsExpandableCard("关于") {
            // The support callback is remembered per view model. The message callback writes into
            // toastMessage, so confirmations from the about section appear through the shared
            // toast effect.
            AboutSettingsContent(
                onNavigateToUserManual,
                remember(viewModel) { SettingsActionLambda(viewModel, showSupportSheet, 4) },
                remember { { message: String -> toastMessage.value = message } },
            )
        }
        // A separate card below the sections that only opens the confirmation dialog. Nothing is
        // cleared until the dialog is confirmed.
        settingsItem(DrawableIds.ic_tuichu, "退出登录", onClick = { showLogoutDialog.value = true })
    }

    // The dialog is closed before the update is launched. The update coroutine runs on
    // viewModelScope, so it is not cancelled if the screen leaves composition meanwhile.
    if (showNicknameDialog.value) {
        editTextDialog(
            userInfo.value.displayName,
            { showNicknameDialog.value = false },
            { nickname ->
                showNicknameDialog.value = false
                viewModel.viewModelScope.launch(block = NicknameUpdateLambda(viewModel, nickname))
            }
        )
    }
    // Confirming closes the dialog and runs logout on viewModelScope. Clearing the stored user and
    // the tables therefore finishes even as this screen is removed.
    if (showLogoutDialog.value) {
        Dialog(onDismissRequest = { showLogoutDialog.value = false }) {
            Card(shape = RoundedCornerShape(24.dp), colors = CardDefaults.cardColors(containerColor = cardContainerColor())) {
                LogoutConfirmContent(
                    onDismiss = { showLogoutDialog.value = false },
                    onConfirm = {
                        showLogoutDialog.value = false
                        viewModel.viewModelScope.launch { logout(viewModel) }
                    }
                )
            }
        }
    }
    // Both callbacks only hide the guide. contextDialog itself opens system settings before it
    // calls the confirm callback.
    if (showPermissionGuide.value) {
        contextDialog(context, { showPermissionGuide.value = false }, { showPermissionGuide.value = false })
    }
    // showClipboardInfoSheet and addressManageSheet return early while hidden, so they can be
    // called on every recomposition. Their remembered state is dropped each time they close.
    showClipboardInfoSheet(showClipboardInfo.value) { showClipboardInfo.value = false }
    addressManageSheet(showAddressSheet.value, viewModel) { showAddressSheet.value = false }
    CustomBackgroundSheet(showBackgroundSheet.value, backgroundViewModel) { showBackgroundSheet.value = false }
    // checkCallback stores the agreement before calling pay(), so anything pay() reaches that
    // reads vipAgreed sees the new value. onCreatePrePayment builds a PlanSelectHandler with
    // vipError and passes it the chosen plan and the stored agreement.
    VipSheet(
        isShowing = showVipSheet.value,
        isActiveVIP = userInfo.value.isMember,
        plans = membershipPlans.value,
        isLoading = payLoading.value,
        onDismiss = { showVipSheet.value = false },
        checkCallback = { agreed, pay ->
            vipAgreed.value = agreed
            pay()
        },
        onCreatePrePayment = { plan -> PlanSelectHandler(viewModel, userInfo, vipError)(plan, vipAgreed.value) },
    )
    // A null business list becomes an empty one. The purchase callback is remembered per view
    // model but builds a new SettingsCallbacks(viewModel, 0) on each call.
    SupportDeveloperSheet(
        showSupportSheet.value,
        paymentBusinesses.value.orEmpty(),
        creating.value,
        remember(viewModel) { SettingsActionLambda(viewModel, showSupportSheet, 0) },
        remember(viewModel) { { business: PaymentBusiness -> SettingsCallbacks(viewModel, 0)(business) } }
    )
}

/** 微信支付结果：提示结果，支付成功后刷新会员状态 */
internal class SettingsPayResultListener(private val viewModel: SettingsViewModel) : WechatPayManager.PayResultListener {
    /**
     * The message is written into avatarState, which the screen collects as payMessage for its
     * toast. The refresh then runs on viewModelScope, so membership status updates after the
     * payment.
     */
    override fun onPaySuccess() {
        viewModel.avatarState.value = "支付成功"
        viewModel.viewModelScope.launch { UserInfoRefreshAction(viewModel)() }
    }

    /**
     * Cancel and failure only set fixed messages and start no refresh.
     */
    override fun onPayCancel() {
        viewModel.avatarState.value = "支付已取消"
    }

    override fun onPayFail(errCode: Int, errStr: String) {
        viewModel.avatarState.value = "支付失败"
    }
}

/** 读取选中的图片并编码为 Base64（upload/image 的 imageData） */
private fun readImageBase64(context: Context, uri: Uri): String {
    // use closes the stream after reading, and a null stream becomes an empty byte array. The
    // whole image is held in memory. NO_WRAP keeps the Base64 output free of line breaks.
    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}

/** 退出登录：清除本地用户数据与数据库，AppNavigation 随登录状态回到登录页 */
private suspend fun logout(viewModel: SettingsViewModel) {
    // The stored user is cleared first. The table wipe then runs on Dispatchers.IO so the blocking
    // work stays off the main thread, and the database is fetched through a Hilt entry point on
    // the view model's context.
    viewModel.userManager.clear()
    withContext(Dispatchers.IO) {
        EntryPoints.get(viewModel.context, PickupPartnerApplication.ComponentsEntryPoint::class.java)
            .appDatabase().clearAllTables()
    }
}

/**
 * 会员卡片：头像、昵称与会员状态，点击打开会员弹窗
 */
@Composable
fun MemberCard(isMember: Boolean, nickname: String, avatarUrl: String?, onClick: () -> Unit) {
    // The whole card is the click target. The avatar box is clipped to a circle before its
    // background, so both the fill and the image are round.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor())
    ) {
        Row(modifier = Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier.size(56.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                // A null or blank URL falls back to the bundled logo, so ObsAsyncImage only
                // receives non-blank URLs.
                if (!avatarUrl.isNullOrBlank()) {
                    ObsAsyncImage(url = avatarUrl, contentDescription = "头像", modifier = Modifier.fillMaxSize())
                } else {
                    Image(painterResource(DrawableIds.logo_3d), contentDescription = "头像", modifier = Modifier.fillMaxSize())
                }
            }
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives this column all the width left after the 56.dp avatar, the 16.dp
            // gap and the trailing arrow, so a long nickname never pushes the arrow off the card.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(nickname, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurface)
                    // Members get the PRO badge after the name, and the line below switches
                    // between the member label and the join label.
                    if (isMember) {
                        Spacer(Modifier.width(8.dp))
                        proBadge()
                    }
                }
                Spacer(Modifier.height(4.dp))
                Text(
                    if (isMember) "会员" else "开通会员",
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun proBadge() {
    // The colours are fixed rather than taken from the colour scheme, so the badge looks the same
    // in every theme.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(Color(0xFFFFD54F))
            .padding(horizontal = 6.dp, vertical = 1.dp)
    ) {
        Text("PRO", fontSize = 11.sp, fontWeight = FontWeight.Bold, color = Color(0xFF3E2723))
    }
}

/**
 * 可展开的设置分组卡片
 */
@Composable
fun settingsExpandableCard(title: String, content: @Composable () -> Unit) {
    // The flag starts expanded on each fresh composition and is kept per call site, so each titled
    // card has its own. While collapsed, content() is not called at all, so state remembered
    // inside the section is lost and rebuilt on the next expand.
    val expanded = remember { mutableStateOf(true) }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor())
    ) {
        Column {
            // The whole header row toggles the flag; the arrow icon only reflects its current
            // value.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded.value = !expanded.value }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title, modifier = Modifier.weight(1f), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurface)
                Icon(
                    if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            if (expanded.value) {
                content()
            }
        }
    }
}

@Composable
fun settingsItemDivider() {
    // The 52.dp start inset equals a row's 16.dp padding plus the 22.dp default icon plus the
    // 14.dp spacer. The line therefore starts under the title text, not under the icon.
    HorizontalDivider(
        modifier = Modifier.padding(start = 52.dp, end = 16.dp),
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
    )
}

@Composable
fun aboutDivider() {
    // Inset 16.dp on both sides and fainter than settingsItemDivider (alpha 0.2 against 0.3). It
    // separates the about-section rows.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
    )
}

@Composable
private fun SettingsIcon(iconRes: Int, iconSize: Dp, tint: Color?) {
    // Every icon is tinted, so the drawable's own colours are replaced. A null tint falls back to
    // onSurface, which follows the current theme.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.size(iconSize),
        colorFilter = ColorFilter.tint(tint ?: MaterialTheme.colorScheme.onSurface)
    )
}

@Composable
private fun SettingsTexts(title: String, subtitle: String?, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(title, fontSize = 15.sp, color = MaterialTheme.colorScheme.onSurface)
        // Null and empty subtitles both hide the second line, so a row without a subtitle keeps
        // single-line height.
        if (!subtitle.isNullOrEmpty()) {
            Text(subtitle, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * 带右箭头的设置项
 */
@JvmName("arrowSettingsItem")
@Composable
fun arrowSettingsItem(
    iconRes: Int,
    iconSize: Dp = 22.dp,
    iconTint: Color? = null,
    title: String,
    subtitle: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // enabled=false only blocks the click. The icon, texts and arrow are drawn exactly as when
    // enabled.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SettingsIcon(iconRes, iconSize, iconTint)
        Spacer(Modifier.width(14.dp))
        // weight(1f) lets the texts fill the space between the icon and the arrow, which keeps the
        // arrow at the row's end.
        SettingsTexts(title, subtitle, Modifier.weight(1f))
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * 带开关的设置项
 */
@JvmName("ToggleSettingsItem")
@Composable
fun ToggleSettingsItem(
    iconRes: Int,
    iconSize: Dp = 22.dp,
    title: String,
    subtitle: String? = null,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
    trailing: (@Composable () -> Unit)? = null,
) {
    // The whole row is the toggle target, with the Switch role, and the Switch below gets a null
    // onCheckedChange. A tap anywhere, including on the switch, therefore calls onCheckedChange
    // once with !checked.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SettingsIcon(iconRes, iconSize, null)
        Spacer(Modifier.width(14.dp))
        // fill = false lets the texts be narrower than their weighted share, so trailing sits
        // right after the title. The texts and the weight(1f) spacer split the leftover width
        // between them.
        SettingsTexts(title, subtitle, Modifier.weight(1f, fill = false))
        if (trailing != null) {
            Spacer(Modifier.width(6.dp))
            trailing()
        }
        Spacer(Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}

/**
 * 普通设置项：图标、标题、副标题，可带右侧内容
 */
@Composable
fun settingsItem(
    icon: Int,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Unlike the rows inside expandable cards, this item is a rounded card of its own, and the
    // whole card is clickable. The optional trailing content follows the texts.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor())
    ) {
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            SettingsIcon(icon, 22.dp, null)
            Spacer(Modifier.width(14.dp))
            SettingsTexts(title, subtitle, Modifier.weight(1f))
            trailing?.invoke()
        }
    }
}

/**
 * 基础设置：主题、自定义背景、常用地址、手机权限、短信自动识别、剪切板侦测、首页悬浮按钮
 */
@Composable
fun basicSettingsContent(
    themeMode: ThemeMode,
    onThemeModeChange: (ThemeMode) -> Unit,
    isPro: Boolean,
    onCustomBackground: () -> Unit,
    onAddressManage: () -> Unit,
    onPermissionGuide: () -> Unit,
    autoRecognize: Boolean,
    onAutoRecognizeChange: (Boolean) -> Unit,
    clipboardDetection: Boolean,
    onClipboardDetectionChange: (Boolean) -> Unit,
    onClipboardInfo: () -> Unit,
    floatingButton: Boolean,
    onFloatingButtonChange: (Boolean) -> Unit,
) {
    // The order is fixed: theme, background, addresses, permission guide, then the three switches.
    // Each pair is separated by an inset divider.
    Column {
        ThemeSettingItem(themeMode, onThemeModeChange)
        settingsItemDivider()
        // The background row sits in a weight(1f) box. For users who are not Pro, the badge and a
        // 16.dp gap take their width at the right edge; otherwise the row fills the width.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) {
                arrowSettingsItem(DrawableIds.ic_image, title = "自定义背景", onClick = onCustomBackground)
            }
            if (!isPro) {
                proBadge()
                Spacer(Modifier.width(16.dp))
            }
        }
        settingsItemDivider()
        arrowSettingsItem(DrawableIds.ic_address_setting, title = "常用取件地址", onClick = onAddressManage)
        settingsItemDivider()
        arrowSettingsItem(DrawableIds.ic_privacy, title = "手机权限设置", onClick = onPermissionGuide)
        settingsItemDivider()
        ToggleSettingsItem(DrawableIds.ic_duanxin, title = "短信自动识别", checked = autoRecognize, onCheckedChange = onAutoRecognizeChange)
        settingsItemDivider()
        // Only the help icon's box opens the clipboard info. As a clickable nested inside the
        // toggleable row, it takes the tap, so pressing the icon does not flip the switch.
        ToggleSettingsItem(
            DrawableIds.ic_clipboard,
            title = "剪切板侦测",
            checked = clipboardDetection,
            onCheckedChange = onClipboardDetectionChange,
            trailing = { Box(Modifier.clickable(onClick = onClipboardInfo)) { HelpIconComposable() } }
        )
        settingsItemDivider()
        ToggleSettingsItem(DrawableIds.ic_homeadd, title = "首页悬浮按钮", checked = floatingButton, onCheckedChange = onFloatingButtonChange)
    }
}

/**
 * 主题设置：浅色 / 深色 / 跟随系统
 */
@Composable
fun ThemeSettingItem(themeMode: ThemeMode, onThemeModeChange: (ThemeMode) -> Unit) {
    // The chip equal to themeMode is highlighted, and a value other than these three highlights
    // none. A tap only reports the choice, and the highlight moves once the caller passes the new
    // mode back.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SettingsIcon(DrawableIds.ic_dark_mode, 22.dp, null)
        Spacer(Modifier.width(14.dp))
        Text("主题", modifier = Modifier.weight(1f), fontSize = 15.sp, color = MaterialTheme.colorScheme.onSurface)
        ThemeButton("浅色", themeMode == ThemeMode.LIGHT) { onThemeModeChange(ThemeMode.LIGHT) }
        Spacer(Modifier.width(6.dp))
        ThemeButton("深色", themeMode == ThemeMode.DARK) { onThemeModeChange(ThemeMode.DARK) }
        Spacer(Modifier.width(6.dp))
        ThemeButton("跟随系统", themeMode == ThemeMode.SYSTEM) { onThemeModeChange(ThemeMode.SYSTEM) }
    }
}

@Composable
private fun ChoiceChip(text: String, selected: Boolean, onClick: () -> Unit) {
    // Clipping comes before background and selectable, so both the fill and the press ripple
    // follow the 14.dp corners. A selected chip switches to the primary and onPrimary colours.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .background(if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant)
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp)
    ) {
        Text(
            text,
            fontSize = 13.sp,
            color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * ThemeButton and aggregateTypeButton both draw the same ChoiceChip.
 */
@Composable
fun ThemeButton(text: String, selected: Boolean, onClick: () -> Unit) = ChoiceChip(text, selected, onClick)

@Composable
fun aggregateTypeButton(text: String, selected: Boolean, onClick: () -> Unit) = ChoiceChip(text, selected, onClick)

/**
 * 列表设置：聚合显示及其类型、紧凑模式
 */
@Composable
fun SettingsOptionsContent(
    aggregateDisplay: Boolean,
    onAggregateDisplayChange: (Boolean) -> Unit,
    aggregateType: String,
    onAggregateTypeChange: (String) -> Unit,
    compactMode: Boolean,
    onCompactModeChange: (Boolean) -> Unit,
) {
    Column {
        ToggleSettingsItem(DrawableIds.ic_aggregation, title = "聚合显示", checked = aggregateDisplay, onCheckedChange = onAggregateDisplayChange)
        // The type chips appear only while aggregation is on. aggregateType is compared with the
        // strings address and courier, so any other stored value shows neither chip as selected.
        // The 52.dp start padding lines the chips up with the titles above.
        if (aggregateDisplay) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 52.dp, end = 16.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                aggregateTypeButton("按地址", aggregateType == "address") { onAggregateTypeChange("address") }
                aggregateTypeButton("按快递", aggregateType == "courier") { onAggregateTypeChange("courier") }
            }
        }
        settingsItemDivider()
        ToggleSettingsItem(DrawableIds.ic_compact, title = "紧凑模式", checked = compactMode, onCheckedChange = onCompactModeChange)
    }
}

/**
 * 关于：使用手册、问题反馈、内测反馈、联系邮箱、版本日志、支持开发者
 */
@Composable
fun AboutSettingsContent(
    onOpenManual: () -> Unit,
    onSupportDeveloper: () -> Unit,
    onMessage: (String) -> Unit,
) {
    // These flags are local, so the dialogs and the log sheet belong to this section. Collapsing
    // the section removes this composable and closes them.
    val context = LocalContext.current
    val showFeedback = remember { mutableStateOf(false) }
    val showBetaFeedback = remember { mutableStateOf(false) }
    val showContact = remember { mutableStateOf(false) }
    val showUpdateLog = remember { mutableStateOf(false) }
    Column {
        arrowSettingsItem(DrawableIds.ic_manual, title = "使用手册", onClick = onOpenManual)
        aboutDivider()
        arrowSettingsItem(DrawableIds.ic_feedback, title = "问题反馈", onClick = { showFeedback.value = true })
        aboutDivider()
        arrowSettingsItem(DrawableIds.ic_neifeedback, title = "内测反馈", onClick = { showBetaFeedback.value = true })
        aboutDivider()
        arrowSettingsItem(DrawableIds.ic_info, title = "联系我们", onClick = { showContact.value = true })
        aboutDivider()
        arrowSettingsItem(DrawableIds.ic_banbenrzhi, title = "版本日志", onClick = { showUpdateLog.value = true })
        aboutDivider()
        arrowSettingsItem(DrawableIds.ic_support, title = "支持开发者", onClick = onSupportDeveloper)
    }
    if (showFeedback.value) {
        // The beta choice closes this dialog and opens the beta dialog in one callback, so the two
        // never show together.
        choiceDialog({ showFeedback.value = false }, { showFeedback.value = false; showBetaFeedback.value = true }, onMessage)
    }
    if (showBetaFeedback.value) {
        BetaFeedbackDialog({ showBetaFeedback.value = false }, onMessage)
    }
    if (showContact.value) {
        // Copy writes to the clipboard, reports through onMessage and closes the dialog, in that
        // order.
        AlertDialog(
            onDismissRequest = { showContact.value = false },
            title = { Text("联系我们") },
            text = { Text("contact@mail.example") },
            confirmButton = {
                TextButton(onClick = {
                    copyToClipboard(context, "邮箱", "contact@mail.example")
                    onMessage("邮箱已复制到剪贴板")
                    showContact.value = false
                }) { Text("复制") }
            },
            dismissButton = { TextButton(onClick = { showContact.value = false }) { Text("取消") } }
        )
    }
    // updateLogSheet returns early while hidden, so it is called unconditionally.
    updateLogSheet(showUpdateLog.value) { showUpdateLog.value = false }
}

private fun copyToClipboard(context: Context, label: String, text: String) {
    // label becomes the ClipData description; only text is the copied content.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

/**
 * 问题反馈：反馈表单、开发者主页、邮件、内测反馈
 */
@Composable
fun choiceDialog(onDismiss: () -> Unit, onBetaFeedback: () -> Unit, onMessage: (String) -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("问题反馈") },
        text = {
            Column {
                // Each of these three actions first dismisses the dialog, then runs a
                // ContactActions object built with the context, onMessage and a different integer.
                // The beta option does not dismiss here, because the caller's callback already
                // closes this dialog.
                TextButton(onClick = { onDismiss(); ContactActions(context, onMessage, 0)() }) { Text("反馈表单") }
                TextButton(onClick = { onDismiss(); ContactActions(context, onMessage, 1)() }) { Text("开发者主页") }
                TextButton(onClick = { onDismiss(); ContactActions(context, onMessage, 2)() }) { Text("邮件联系") }
                TextButton(onClick = onBetaFeedback) { Text("内测反馈") }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}

/**
 * 内测反馈：复制群号
 */
@Composable
fun BetaFeedbackDialog(onDismiss: () -> Unit, onMessage: (String) -> Unit) {
    val context = LocalContext.current
    // The copy action is remembered and rebuilt only when context, onMessage or onDismiss changes.
    // It is handed onDismiss along with onMessage.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("内测反馈") },
        text = { Text("QQ群号：123456789") },
        confirmButton = {
            TextButton(onClick = remember(context, onMessage, onDismiss) { ClipboardCopyAction(context, onMessage, onDismiss, 0) }) { Text("复制群号") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}

/**
 * 修改昵称弹窗：确认在昵称为空时不可点，保存把当前输入交给服务器
 */
@Composable
fun editTextDialog(initial: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // Set from initial only on first composition. The caller removes the dialog when it closes, so
    // each opening starts again from the current display name.
    val nickname = remember { mutableStateOf(initial) }
    val keyboardController = LocalSoftwareKeyboardController.current
    Dialog(onDismissRequest = onDismiss) {
        // Receives onConfirm itself and a lambda that calls onConfirm with the text currently held
        // in nickname.
        NicknameEditCardContent(keyboardController, onConfirm, nickname) { onConfirm(nickname.value) }
    }
}

/**
 * 手机权限设置引导：按当前授权状态显示，去设置打开应用详情页
 */
@Composable
fun contextDialog(context: Context, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The statuses are read during composition, not observed. They change only when the dialog
    // recomposes or is reopened, for example after returning from system settings. SMS counts as
    // granted only if both permissions are granted.
    val smsGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
    // Before Android 13 (TIRAMISU), notifications need no runtime permission, so they count as
    // granted there.
    val notificationGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    val batteryIgnored = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
    // A one-shot trigger. Setting it true launches the settings action, and it is set back to
    // false first, so setting it true again works again.
    val openSettings = remember(context) { mutableStateOf(false) }
    LaunchedEffect(openSettings.value) {
        if (openSettings.value) {
            openSettings.value = false
            ExternalActionLauncher(context, 1).invoke()
        }
    }
    Dialog(onDismissRequest = onDismiss) {
        // The confirm path calls the same ExternalActionLauncher directly, then onConfirm. The
        // card can also open settings by setting openSettings, and the card object is built and
        // then invoked inside the dialog.
        SmsPermissionCardContent(
            batteryIgnored,
            smsGranted,
            notificationGranted,
            openSettings,
            onConfirm = {
                ExternalActionLauncher(context, 1).invoke()
                onConfirm()
            },
            onDismiss = onDismiss
        )()
    }
}

/**
 * 权限引导中的一行：名称、说明、状态
 */
@JvmName("permissionGuideItem")
@Composable
fun permissionGuideItem(title: String, description: String, status: String, statusColor: Color, onClick: () -> Unit) {
    // Clipping before clickable gives the press highlight its 12.dp corners. The title column
    // takes all the width left of the status text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 15.sp, color = MaterialTheme.colorScheme.onSurface)
            Text(description, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Text(status, fontSize = 13.sp, color = statusColor)
    }
}

/**
 * 剪切板侦测说明
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showClipboardInfoSheet(visible: Boolean, onDismiss: () -> Unit) {
    // Returning while hidden drops the sheet and its state, so each opening starts fully expanded
    // through skipPartiallyExpanded.
    if (!visible) return
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = sheetContainerColor()
    ) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 32.dp)) {
            Text("剪切板侦测", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
        }
    }
}

/**
 * 版本更新日志
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun updateLogSheet(visible: Boolean, onDismiss: () -> Unit) {
    // The scroll state is created after the visibility check, so each opening of the log starts at
    // the top.
    if (!visible) return
    val scrollState = rememberScrollState()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = sheetContainerColor()
    ) {
        // Entries are passed in UpdateLogItem declaration order. The content object is invoked
        // with the sheet's column scope.
        UpdateLogSheetContent(scrollState, onDismiss, UpdateLogItem.entries)(this)
    }
}

@Composable
fun updateLogVersionItem(item: UpdateLogItem) {
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(item.version, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurface)
            Spacer(Modifier.width(8.dp))
            Text(item.date, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // Each change is split into an icon resource and its text. An 8.dp spacer comes before
        // every change line, including the first, which separates it from the version header.
        item.changes.forEach { (icon, text) ->
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                SettingsIcon(icon, 18.dp, null)
                Spacer(Modifier.width(8.dp))
                Text(text, fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/**
 * 常用取件地址管理
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun addressManageSheet(visible: Boolean, viewModel: SettingsViewModel, onDismiss: () -> Unit) {
    // Everything below exists only while the sheet is visible, including the collectors and the
    // form and delete flags. Closing the sheet therefore resets the input text, the edit target
    // and the delete target.
    if (!visible) return
    val stations = viewModel.commonStationsState.collectAsState()
    val loading = viewModel.isCommonStationsLoading.collectAsState()
    // isSubmitting combines syncOnStartState and isLoadingState, so the form shows as busy while
    // either one is true.
    val adding = viewModel.syncOnStartState.collectAsState()
    val updating = viewModel.isLoadingState.collectAsState()
    val stationMessage = viewModel.messageState.collectAsState()
    val stationError = viewModel.errorState.collectAsState()
    val dialogOpen = remember { mutableStateOf(false) }
    val inputText = remember { mutableStateOf("") }
    val errorText = remember { mutableStateOf<String?>(null) }
    val deleteTarget = remember { mutableStateOf<CommonPickupStation?>(null) }
    val editTarget = remember { mutableStateOf<CommonPickupStation?>(null) }
    val editMode = remember { mutableStateOf(ActionType.ADD) }
    val context = LocalContext.current

    // Runs once each time the sheet opens, or when the view model changes.
    LaunchedEffect(viewModel) { SettingsScopeLaunch(viewModel)() }
    // A success message closes the add/edit dialog, while an error leaves it open with its input.
    // stationMessage is checked before both fields are cleared, and clearing them lets the same
    // text show again later.
    LaunchedEffect(stationMessage.value, stationError.value) {
        (stationMessage.value ?: stationError.value)?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            if (stationMessage.value != null) dialogOpen.value = false
            viewModel.messageState.value = null
            viewModel.errorState.value = null
        }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = sheetContainerColor()
    ) {
        // The content gets the state objects themselves, so any writes it makes open the form, set
        // an edit target or mark a station for deletion.
        AddressManageSheetContent(loading, stations, dialogOpen, inputText, errorText, deleteTarget, editTarget)
    }
    // Derived on every composition: a null editTarget means adding, and any station means editing
    // that station.
    editMode.value = if (editTarget.value == null) ActionType.ADD else ActionType.EDIT
    // StationSaveHandler is remembered per view model but holds editMode and editTarget as state
    // objects. It therefore reads the mode and target current at confirmation time, not those from
    // when it was created.
    AddEditAddressSheet(
        visible = dialogOpen.value,
        mode = editMode.value,
        station = editTarget.value,
        isSubmitting = adding.value || updating.value,
        onDismiss = { dialogOpen.value = false },
        onConfirm = remember(viewModel) { StationSaveHandler(viewModel, editMode, editTarget) }
    )
    // The delete captures station.id before deleteTarget is cleared. It runs on viewModelScope,
    // and the dialog closes at once without waiting for it.
    deleteTarget.value?.let { station ->
        AlertDialog(
            onDismissRequest = { deleteTarget.value = null },
            title = { Text("删除常用地址") },
            text = { Text(station.stationName) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.viewModelScope.launch(block = StationDeleteCoroutine(viewModel, station.id))
                    deleteTarget.value = null
                }) { Text("删除") }
            },
            dismissButton = { TextButton(onClick = { deleteTarget.value = null }) { Text("取消") } }
        )
    }
}

/**
 * 常用地址列表中的一行：点击编辑，右侧删除
 */
@Composable
fun commonStationItem(station: CommonPickupStation, onClick: () -> Unit, onDelete: () -> Unit) {
    // A tap on the row opens editing. The delete icon has its own clickable, so tapping it calls
    // onDelete and not onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The location icon uses the primary colour and the delete icon the error colour, each
        // replacing the drawable's own colours.
        SettingsIcon(DrawableIds.ic_location, 20.dp, MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(12.dp))
        Text(station.stationName, modifier = Modifier.weight(1f), fontSize = 15.sp, color = MaterialTheme.colorScheme.onSurface)
        Image(
            painter = painterResource(DrawableIds.ic_address_delete),
            contentDescription = "删除",
            modifier = Modifier.size(22.dp).clickable(onClick = onDelete),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.error)
        )
    }
}
