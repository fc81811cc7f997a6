package app.ui.compose

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultCallerLauncher
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import app.image.ObsImageDownloader
import app.serial.BackgroundToggleAction
import app.serial.PolymorphicKindConstants
import app.serial.PolymorphicSerializerImpl
import app.serial.ReflectiveKClassSerializer
import app.serial.SerialClassHolder
import app.serial.SerialDescriptorImpl
import app.serial.StructureKindConstants
import app.serial.buildStructureDescriptor
import app.serial.wrapNullable
import app.theme.ResetImageUri
import coil.decode.BitmapFactoryDecoder
import com.patrykandpatrick.vico.compose.chart.h
import com.patrykandpatrick.vico.compose.chart.scroll.ChartScrollState
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel
import com.qualevio.pickuppartnerandroid.wxapi.WXEntryActivity
import com.qualevio.pickuppartnerandroid.wxapi.WXPayEntryActivity
import java.io.File
import java.util.ArrayList
import kotlin.reflect.KType
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.launch

/**
 * One class serves many zero-argument actions. kind picks the branch, and target is cast to the
 * type that branch needs, so a mismatched pair throws ClassCastException only when invoked. Any
 * kind outside 0..15 reaches the else branch and needs a BackgroundViewModel.
 */
class DelegatingAction(
    private val target: Any?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as PendingViewModel).reloadPackages()
                Unit
            }
            1 -> (target as ManagedActivityResultLauncher<String, *>)
                .launch("image/*")
            2 -> WXEntryActivity.createWxApi(target as WXEntryActivity)
            3 -> WXPayEntryActivity.createWxApi(target as WXPayEntryActivity)
            4 -> {
                val nullable = target as ReflectiveKClassSerializer
                val nullable2 = buildStructureDescriptor(
                    serialName = "kotlinx.serialization.Polymorphic",
                    kind = PolymorphicKindConstants.OPEN,
                    typeParameters = emptyArray(),
                    builderAction = BackgroundToggleAction(nullable, 0)
                )
                val nullable3 = nullable.kClass
                PolymorphicSerializerImpl(nullable2, nullable3)
            }
            // Only the first element is read, so an empty list throws IndexOutOfBoundsException.
            // The classifier itself may be null.
            5 -> ((target as ArrayList<*>)[0] as KType).classifier
            6 -> {
                val descriptorImpl = target as SerialDescriptorImpl
                wrapNullable(descriptorImpl, descriptorImpl.kind)
            }
            7 -> buildStructureDescriptor(
                serialName = "kotlin.Unit",
                kind = StructureKindConstants.OBJECT,
                typeParameters = emptyArray(),
                builderAction = BackgroundToggleAction(target as SerialClassHolder, 2)
            )
            8 -> ActivityResultCallerLauncher.a(target as ActivityResultCallerLauncher)
            9 -> SnapshotStateObserver.b(target as SnapshotStateObserver)
            10 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            11 -> BitmapFactoryDecoder.a(target as BitmapFactoryDecoder)
            12 -> (target as ChartScrollState).h()
            13 -> AbstractLongTimeSource.a(target as AbstractLongTimeSource)
            14 -> ShaderBrushSpan.a(target as ShaderBrushSpan)
            15 -> {
                val obsImageDownloader = target as ObsImageDownloader
                // The folder is created on first use. The mkdirs() result is not checked, so the
                // returned File can still be missing if creation fails.
                File(obsImageDownloader.appContext.cacheDir, "obs_images").apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            }
            else -> {
                (target as BackgroundViewModel).viewModelScope.launch(
                    block = ResetImageUri(target)
                )
                // launch returns a Job; Unit is returned in its place.
                Unit
            }
        }
    }
}
