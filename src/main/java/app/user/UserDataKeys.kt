/*
 * Gives the background image, blur and card-opacity keys short names, each one the UserManager key
 * object itself.
 */
package app.user

/**
 * 自定义背景的存储键（与 UserManager 读取时用的键相同）
 */
object UserDataKeys {
    val imageUriKey = UserManager.CUSTOM_BACKGROUND_IMAGE
    val blurKey = UserManager.CUSTOM_BACKGROUND_BLUR
    val opacityKey = UserManager.CUSTOM_BACKGROUND_CARD_OPACITY
}
