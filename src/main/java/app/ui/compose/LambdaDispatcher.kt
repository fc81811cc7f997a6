package app.ui.compose

import android.content.res.Resources
import androidx.activity.SystemBarStyle
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.snapshots.GlobalSnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.d as snapshotSetD
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.a
import androidx.compose.ui.text.c
import androidx.compose.ui.text.d
import androidx.compose.ui.text.i
import androidx.compose.ui.text.m
import androidx.compose.ui.text.M
import androidx.compose.ui.text.N
import androidx.compose.ui.text.o
import androidx.compose.ui.text.v
import androidx.compose.ui.text.y
import androidx.compose.ui.text.F
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import com.qualevio.pickuppartnerandroid.data.model.AggregatedPackage
import com.qualevio.pickuppartnerandroid.data.model.RoomMember
import kotlin.reflect.KClass

// One class serving several small lambdas; [variant] selects which one runs.
class LambdaDispatcher(val variant: Int) : Function1<Any, Any?> {
    /**
     * Each branch casts p0 before use, so an argument of the wrong type throws ClassCastException.
     * Variants outside 0..27 fall through to i.
     */
    override fun invoke(p0: Any): Any? = when (variant) {
        0  -> (p0 as MemberPackageGroup).appAccountId
        1  -> p0 as String
        2  -> (p0 as AggregatedPackage).id
        3  -> (p0 as MemberPackageGroup).appAccountId
        4  -> (p0 as PackageEntity).id
        5  -> (p0 as PackageEntity).id
        6  -> (p0 as AggregatedPackage).id
        // Every sheet value is accepted; only the cast can reject input.
        7  -> { p0 as SheetValue; true }
        8  -> (p0 as RoomMember).appAccountId
        // The registry lookup wins. A reflective serializer is built only when the registry has
        // none and the class passes the check, otherwise null.
        9  -> { val kc = p0 as KClass<*>; SerializerRegistryHolder.SerializerRegistry.findSerializer(kc) ?: if (SerializableChecks.SerializableCheck.matches(kc)) SerializerTypes.ReflectiveKClassSerializer(kc) else null }
        // Same lookup as variant 9, then wrapped; stays null when no serializer is found.
        10 -> { val kc = p0 as KClass<*>; val s = SerializerRegistryHolder.SerializerRegistry.findSerializer(kc) ?: if (SerializableChecks.SerializableCheck.matches(kc)) SerializerTypes.ReflectiveKClassSerializer(kc) else null; if (s != null) DescriptorHelpers.SerializerDescriptor.wrapSerializer(s) else null }
        11 -> { p0 as ScopeReceivers.ScopeReceiver; Unit }
        12 -> { p0 as ScopeReceivers.ScopeReceiver; Unit }
        13 -> SystemBarStyle.Companion.b(p0 as Resources)
        14 -> SystemBarStyle.Companion.c(p0 as Resources)
        15 -> SystemBarStyle.Companion.a(p0 as Resources)
        16 -> GlobalSnapshot.a(p0)
        17 -> snapshotSetD(p0 as SnapshotIdSet)
        18 -> c(p0 as AnnotatedString.Annotation)
        19 -> a(p0 as ParagraphInfo)
        20 -> y(p0)
        21 -> F(p0)
        22 -> v(p0)
        23 -> o(p0)
        24 -> m(p0)
        25 -> N(p0)
        26 -> d(p0)
        27 -> M(p0)
        else -> i(p0)
    }
}
