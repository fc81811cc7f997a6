package app.image

/**
 * OBS 访问设置：从系统属性读取，默认指向本机的 OBS 替身（仅测试用密钥）。
 */
object ObsSettings {
    val AK: String get() = System.getProperty("obs.ak", "test-access-key")
    val SK: String get() = System.getProperty("obs.sk", "test-secret-key")
    val ENDPOINT: String get() = System.getProperty("obs.endpoint", "http://127.0.0.1:9000")
}
