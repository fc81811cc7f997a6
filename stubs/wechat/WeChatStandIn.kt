// Stand-in for the WeChat app (not the real one): under Robolectric it is seen as installed and
// answers the app's requests as WeChat does, with an Intent to <applicationId>.wxapi.WXEntryActivity
// (sign-in) or WXPayEntryActivity (payment) carrying the response bundle. For tests and local runs.
package wechat

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import com.tencent.mm.opensdk.channel.a.b as MessageChecksum
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * [install] makes the package "com.tencent.mm" present (signed as the open SDK expects) and catches
 * every activity start aimed at it. A sign-in request (SendAuth.Req) is answered with a
 * SendAuth.Resp whose code comes from [authCode] (point it at the backend stand-in's wechatCode);
 * a payment (PayReq) is answered "not paid" (user cancelled) unless a test sets [payErrCode].
 */
object WeChatStandIn {
    const val PACKAGE = "com.tencent.mm"

    @Volatile var authCode: () -> String = { error("WeChatStandIn.authCode is not set") }

    @Volatile var payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL

    /** Command types of the requests received, oldest first. */
    val requests: MutableList<Int> = java.util.Collections.synchronizedList(ArrayList())

    fun install(app: Application) {
        requests.clear()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            signatures = arrayOf(Signature(SIGNATURE))
            applicationInfo = ApplicationInfo().apply {
                packageName = PACKAGE
                // Where the SDK sends a PayReq inside WeChat.
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "$PACKAGE.standin.PayEntry") }
            }
        })
        InstrumentationRegistry.getInstrumentation().addMonitor(object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
                if (intent.component?.packageName != PACKAGE) return null
                val request = intent.extras ?: Bundle()
                // WeChat answers later, from its own process: never inside the app's sendReq call.
                Handler(Looper.getMainLooper()).post { answer(app, request) }
                return Instrumentation.ActivityResult(Activity.RESULT_OK, null)
            }
        })
    }

    private fun answer(app: Application, request: Bundle) {
        val type = request.getInt("_wxapi_command_type")
        requests.add(type)
        val (resp, entry) = when (type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                val req = SendAuth.Req(request)
                SendAuth.Resp().apply { code = authCode(); state = req.state; transaction = req.transaction } to "WXEntryActivity"
            }
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                val req = PayReq().apply { fromBundle(request) }
                PayResp().apply { errCode = payErrCode; prepayId = req.prepayId; extData = req.extData; transaction = req.transaction } to "WXPayEntryActivity"
            }
            else -> return
        }
        val content = "weixin://sendresp"
        val intent = Intent().setClassName(app.packageName, app.packageName + ".wxapi." + entry)
            .putExtras(Bundle().also(resp::toBundle))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
            .putExtra("_mmessage_appPackage", PACKAGE)
            .putExtra("_mmessage_checksum", MessageChecksum.a(content, Build.SDK_INT, PACKAGE))
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    // The certificate the open SDK checks com.tencent.mm against (WXApiImplComm.validateAppSignature).
    private const val SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
}
