package app.login

/**
 * 登录方式：手机号验证码 / 微信
 */
enum class HostedItem {
    PHONE,
    WECHAT
}
