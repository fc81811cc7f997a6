/*
 * Stores the signed-in account, its token and a set of display settings in one Preferences
 * DataStore. Each value is exposed both as a Flow and as a one-shot suspend getter. Every Flow
 * maps dataStore.data. Every getter takes a single snapshot with first(). Writes go through
 * dataStore.edit, and saveUser also bumps an in-memory avatar version counter when the avatar URL
 * changes. Nullable Flows emit null for a missing string, while the matching getters return an
 * empty string instead.
 */
package app.user

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.qualevio.pickuppartnerandroid.data.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 用户管理类，使用DataStore持久化用户信息
 */
class UserManager(val dataStore: DataStore<Preferences>) {
    
    /**
     * The key names are the stored identifiers. Renaming a string here leaves the old entry
     * unread, so existing installs would fall back to the defaults.
     */
    companion object {
        val TOKEN = stringPreferencesKey("token")  // 认证 token
        val APP_ACCOUNT_ID = stringPreferencesKey("app_account_id")
        val PHONE_NUMBER = stringPreferencesKey("phone_number")
        val DISPLAY_NAME = stringPreferencesKey("display_name")
        val AVATAR_URL = stringPreferencesKey("avatar_url")
        val BIRTHDAY = stringPreferencesKey("birthday")
        /**
         * Gender is stored as an Int, and readers default it to 0 when it is absent.
         */
        val GENDER = intPreferencesKey("gender")
        val IS_MEMBER = booleanPreferencesKey("is_member")
        val MEMBER_EXPIRE_AT = stringPreferencesKey("member_expire_at")
        val IS_LOGIN = booleanPreferencesKey("is_login")
        val AUTO_SYNC_SMS = booleanPreferencesKey("auto_sync_sms")
        /**
         * The FAB offsets are stored as strings, not floats. Readers parse them with
         * toFloatOrNull, so an unparsable value reads as 0f.
         */
        private val FAB_OFFSET_X = stringPreferencesKey("fab_offset_x")
        private val FAB_OFFSET_Y = stringPreferencesKey("fab_offset_y")
        private val LAST_APPLIED_ROOM_ID = stringPreferencesKey("last_applied_room_id")  // 上次使用的房间ID
        private val DARK_MODE = booleanPreferencesKey("darkMode")
        private val FOLLOW_SYSTEM_THEME = booleanPreferencesKey("followSystemTheme")
        val CLIPBOARD_DETECTION = booleanPreferencesKey("clipboard_detection")  // 剪切板侦测开关
        private val SHOW_FLOATING_ADD_BUTTON = booleanPreferencesKey("showFloatingAddButton")
        val AGGREGATE_DISPLAY = booleanPreferencesKey("aggregateDisplay")  // 聚合展示开关
        val AGGREGATE_TYPE = stringPreferencesKey("aggregateType")  // 聚合类型，默认 address
        val COMPACT_MODE = booleanPreferencesKey("compactMode")  // 紧凑模式

        // 自定义背景相关
        val CUSTOM_BACKGROUND_ENABLED = booleanPreferencesKey("custom_background_enabled")  // 自定义背景开关
        val CUSTOM_BACKGROUND_IMAGE = stringPreferencesKey("custom_background_image")  // 背景图片
        /**
         * Blur and card opacity are plain Ints with no range check here, and readers default both
         * to 0 when unset.
         */
        val CUSTOM_BACKGROUND_BLUR = intPreferencesKey("custom_background_blur")  // 背景模糊度
        val CUSTOM_BACKGROUND_CARD_OPACITY = intPreferencesKey("custom_background_card_opacity")  // 卡片不透明度

        // The keys the preference writers in this package set
        val FIRST_FLAG_KEY = DARK_MODE
        val SECOND_FLAG_KEY = FOLLOW_SYSTEM_THEME
        val FLAG_KEY = SHOW_FLOATING_ADD_BUTTON
        val X_VALUE_KEY = FAB_OFFSET_X
        val Y_VALUE_KEY = FAB_OFFSET_Y
        val STRING_VALUE_KEY = LAST_APPLIED_ROOM_ID
    }

    // 头像版本号（当头像URL变化时递增）
    private val _avatarVersion = MutableStateFlow(0)
    /**
     * This is a read-only view; saveUser and the avatar update change the value.
     */
    val avatarVersionFlow = _avatarVersion.asStateFlow()
    /**
     * Returns the MutableStateFlow itself, not the read-only view, so a caller holding it can set
     * the version directly.
     */
    val avatarVersion get() = _avatarVersion
    
    // 响应式Flow - 用户信息
    val userIdFlow: Flow<String?> = dataStore.data.map { it[APP_ACCOUNT_ID] }
    val tokenFlow: Flow<String?> = dataStore.data.map { it[TOKEN] }
    val loginStateFlow: Flow<Boolean> = dataStore.data.map { it[IS_LOGIN] ?: false }
    /**
     * Missing strings become empty, except avatarUrl, birthday and memberExpireAt, which stay
     * null. The token is read here, but saveUser never writes it; only saveToken does.
     */
    val userInfoFlow: Flow<UserInfo> = dataStore.data.map {
        UserInfo(
            token = it[TOKEN] ?: "",
            appAccountId = it[APP_ACCOUNT_ID] ?: "",
            phoneNumber = it[PHONE_NUMBER] ?: "",
            displayName = it[DISPLAY_NAME] ?: "",
            avatarUrl = it[AVATAR_URL],
            birthday = it[BIRTHDAY],
            gender = it[GENDER] ?: 0,
            isMember = it[IS_MEMBER] ?: false,
            memberExpireAt = it[MEMBER_EXPIRE_AT]
        )
    }

    val memberStateFlow: Flow<Boolean> = dataStore.data.map { it[IS_MEMBER] ?: false }
    
    // 响应式Flow - 主题设置
    val darkModeSettings: Flow<Pair<Boolean, Boolean>> = dataStore.data.map { 
        val darkMode = it[DARK_MODE] ?: false
        // Follow-system defaults to true, so a fresh store follows the system theme while darkMode
        // reads false.
        val followSystem = it[FOLLOW_SYSTEM_THEME] ?: true
        darkMode to followSystem
    }
    
    // 响应式Flow - 上次使用的房间
    val lastAppliedRoomFlow: Flow<String?> = dataStore.data.map { it[LAST_APPLIED_ROOM_ID] }

    // 响应式Flow - 浮动按钮位置
    val fabOffset: Flow<Pair<Float, Float>> = dataStore.data.map {
        // A stored "12.5" gives 12.5f, while a stored "abc" or no entry gives 0f.
        val x = it[FAB_OFFSET_X]?.toFloatOrNull() ?: 0f
        val y = it[FAB_OFFSET_Y]?.toFloatOrNull() ?: 0f
        x to y
    }

    // 响应式Flow - 聚合展示设置
    val aggregateSettings: Flow<Pair<Boolean, String>> = dataStore.data.map {
        val aggregateDisplay = it[AGGREGATE_DISPLAY] ?: false
        val aggregateType = it[AGGREGATE_TYPE] ?: "address"
        aggregateDisplay to aggregateType
    }

    // 响应式Flow - 紧凑模式
    val compactModeFlow: Flow<Boolean> = dataStore.data.map { it[COMPACT_MODE] ?: false }

    // 响应式Flow - 浮动添加按钮显示
    val showFloatingAddButtonFlow: Flow<Boolean> = dataStore.data.map { it[SHOW_FLOATING_ADD_BUTTON] ?: true }

    // 响应式Flow - 自定义背景
    val customBackgroundFlow: Flow<Boolean> = dataStore.data.map { it[CUSTOM_BACKGROUND_ENABLED] ?: false }
    val customBackgroundImageFlow: Flow<String?> = dataStore.data.map { it[CUSTOM_BACKGROUND_IMAGE] }
    val customBackgroundBlurFlow: Flow<Int> = dataStore.data.map { it[CUSTOM_BACKGROUND_BLUR] ?: 0 }
    val customBackgroundCardOpacityFlow: Flow<Int> = dataStore.data.map { it[CUSTOM_BACKGROUND_CARD_OPACITY] ?: 0 }

    // 响应式Flow - 短信自动识别
    val autoUploadSmsFlow: Flow<Boolean> = dataStore.data.map { it[AUTO_SYNC_SMS] ?: false }

    // ========== 用户信息操作 ==========
    
    /**
     * 保存用户信息
     */
    suspend fun saveUser(user: UserInfo) {
        // 先读取旧的 avatarUrl
        val oldAvatarUrl = dataStore.data.first()[AVATAR_URL]

        // All profile fields are set in one edit transaction, so collectors see the whole profile
        // change in a single emission rather than field by field.
        dataStore.edit { prefs ->
            prefs[APP_ACCOUNT_ID] = user.appAccountId
            prefs[PHONE_NUMBER] = user.phoneNumber
            prefs[DISPLAY_NAME] = user.displayName
            // A null optional field removes its key rather than storing a placeholder, so later
            // reads see null again.
            if (user.avatarUrl != null) prefs[AVATAR_URL] = user.avatarUrl else prefs.remove(AVATAR_URL)
            if (user.birthday != null) prefs[BIRTHDAY] = user.birthday else prefs.remove(BIRTHDAY)
            prefs[GENDER] = user.gender
            prefs[IS_MEMBER] = user.isMember
            if (user.memberExpireAt != null) prefs[MEMBER_EXPIRE_AT] = user.memberExpireAt else prefs.remove(MEMBER_EXPIRE_AT)
        }

        // 如果 avatarUrl 变化，递增版本号
        if (oldAvatarUrl != user.avatarUrl) {
            // Compares against the value read before the edit. Changing null to "a.png" or "a.png"
            // to "b.png" bumps the counter from 0 to 1, while saving the same URL again or null
            // over null leaves it unchanged. The counter lives only in memory and starts at 0 for
            // each instance.
            _avatarVersion.value += 1
        }

        Log.d("UserManager", "用户信息已保存: phone=${user.phoneNumber}, accountId=${user.appAccountId}, nickname=${user.displayName}")
    }
    
    /**
     * 设置登录状态
     */
    suspend fun setLoginState(isLoggedIn: Boolean) {
        // Login state is kept apart from the profile, so saveUser alone does not mark the user as
        // logged in.
        dataStore.edit { prefs ->
            prefs[IS_LOGIN] = isLoggedIn
        }
    }
    
    /**
     * 设置页开关：短信自动识别、自定义背景
     */
    suspend fun setAutoSyncSms(enabled: Boolean) {
        // Each setter writes one key in its own edit and suspends until DataStore has applied it.
        dataStore.edit { it[AUTO_SYNC_SMS] = enabled }
    }

    suspend fun setCustomBackgroundEnabled(enabled: Boolean) {
        dataStore.edit { it[CUSTOM_BACKGROUND_ENABLED] = enabled }
    }

    /**
     * 保存 Token
     */
    suspend fun saveToken(token: String?) {
        // Null removes the token, after which getToken returns an empty string and tokenFlow emits
        // null.
        dataStore.edit { prefs ->
            if (token != null) prefs[TOKEN] = token else prefs.remove(TOKEN)
        }
    }

    /**
     * 清除所有数据（登出）
     */
    suspend fun clear() {
        // Clears every key in this store, including theme, FAB position, aggregation and
        // background settings, not just the account fields.
        dataStore.edit { it.clear() }
        Log.d("UserManager", "用户信息已清除")
    }

    // ========== 同步设置 ==========

    /**
     * 获取自动同步状态
     */
    suspend fun isAutoSyncSms(): Boolean = dataStore.data.first()[AUTO_SYNC_SMS] ?: false
    
    // ========== 房间相关 ==========
    
    /**
     * 获取上次使用的房间ID
     */
    suspend fun getLastAppliedRoomId(): String {
        // Returns an empty string, not null, when no room has been recorded.
        return dataStore.data.first()[LAST_APPLIED_ROOM_ID] ?: ""
    }

    // ========== 浮动按钮 ==========

    /**
     * 获取浮动按钮位置
     */
    suspend fun getFabOffset(): Pair<Float, Float> {
        // Uses the same parsing and 0f defaults as fabOffset, read once from the current snapshot.
        val prefs = dataStore.data.first()
        return (prefs[FAB_OFFSET_X]?.toFloatOrNull() ?: 0f) to
               (prefs[FAB_OFFSET_Y]?.toFloatOrNull() ?: 0f)
    }

    // ========== 主题设置 ==========
    
    /**
     * 获取深色模式设置
     * @return Pair<isDarkMode, followSystem>
     */
    suspend fun getDarkModeSettings(): Pair<Boolean, Boolean> {
        val prefs = dataStore.data.first()
        val isDarkMode = prefs[DARK_MODE] ?: false
        val followSystem = prefs[FOLLOW_SYSTEM_THEME] ?: true
        return isDarkMode to followSystem
    }

    // ========== Getters ==========
    suspend fun getToken(): String = dataStore.data.first()[TOKEN] ?: ""
    /**
     * These getters suspend for one snapshot via first(); collect the Flows instead to follow
     * later changes.
     */
    suspend fun getAppAccountId(): String = dataStore.data.first()[APP_ACCOUNT_ID] ?: ""
    suspend fun isLoggedIn(): Boolean = dataStore.data.first()[IS_LOGIN] ?: false
    /**
     * CLIPBOARD_DETECTION has no Flow or setter in this class, so this getter is its only reader
     * here.
     */
    suspend fun isClipboardDetectionEnabled(): Boolean = dataStore.data.first()[CLIPBOARD_DETECTION] ?: false
    /**
     * Defaults to true, matching showFloatingAddButtonFlow.
     */
    suspend fun isFloatingAddButtonShown(): Boolean = dataStore.data.first()[SHOW_FLOATING_ADD_BUTTON] ?: true

    // ========== 聚合展示设置 ==========

    /**
     * 获取聚合展示设置
     * @return Pair<aggregateDisplay, aggregateType>
     */
    suspend fun getAggregateSettings(): Pair<Boolean, String> {
        val prefs = dataStore.data.first()
        val aggregateDisplay = prefs[AGGREGATE_DISPLAY] ?: false
        // Falls back to "address", the same default aggregateSettings uses.
        val aggregateType = prefs[AGGREGATE_TYPE] ?: "address"
        return aggregateDisplay to aggregateType
    }

    // ========== 紧凑模式 ==========

    /**
     * 获取紧凑模式状态
     */
    suspend fun isCompactMode(): Boolean = dataStore.data.first()[COMPACT_MODE] ?: false

    // ========== 自定义背景 ==========

    /**
     * 获取自定义背景图片
     */
    suspend fun getCustomBackgroundImage(): String = dataStore.data.first()[CUSTOM_BACKGROUND_IMAGE] ?: ""

    /**
     * 获取自定义背景开关状态
     */
    suspend fun isCustomBackgroundEnabled(): Boolean = dataStore.data.first()[CUSTOM_BACKGROUND_ENABLED] ?: false

}
