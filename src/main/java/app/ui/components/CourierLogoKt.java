package app.ui.components;

import app.ui.compose.ComposableSwitchLambda;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.text.StringsKt;

public abstract class CourierLogoKt {
    // Maps a courier name to its logo drawable; blank or unknown names get the default logo.
    public static final int resolveCourierIcon(String str) {
        // Checks run top to bottom and the first hit wins. "EMS" uses a different string test from
        // every other entry.
        return (str == null || StringsKt.isBlank(str)) ? com.qualevio.pickuppartnerandroid.DrawableIds.default_courier : StringsKt.q(str, "蜜罐") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_miguan : StringsKt.q(str, "拼多多") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_pinduoduo : StringsKt.q(str, "多多") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_pinduoduo : StringsKt.q(str, "菜鸟") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_cainiao : StringsKt.q(str, "丰巢") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_fengchao : StringsKt.q(str, "兔喜") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_tuxi : StringsKt.q(str, "极兔") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_jitu : StringsKt.q(str, "邮政") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_youchu : StringsKt.o(str, "EMS") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_youchu : StringsKt.q(str, "顺丰") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_sf : StringsKt.q(str, "圆通") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_yto : StringsKt.q(str, "申通") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_sto : StringsKt.q(str, "中通") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_zto : StringsKt.q(str, "韵达") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_yunda : StringsKt.q(str, "百世") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_best : StringsKt.q(str, "德邦") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_deppon : StringsKt.q(str, "京东") ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_jd : com.qualevio.pickuppartnerandroid.DrawableIds.default_courier;
    }

    public static final void CourierLogo(String str, Modifier.Companion modifier, Composer composer, int i) {
        int $dirty;
        Painter painter;
        // Every path falls through to endRestartGroup below, which keeps the restart group
        // balanced.
        Composer scopedComposer = composer.startRestartGroup(692177794);
        // When the caller left str's bits (mask 6) empty, the comparison happens here: 4 means
        // changed, 2 means unchanged.
        if ((i & 6) == 0) {
            $dirty = i | (scopedComposer.changed(str) ? 4 : 2);
        } else {
            $dirty = i;
        }
        // The modifier argument is never compared; it is always replaced by Modifier.Companion below.
        $dirty |= 48;
        // Skips only when the force bit is clear and str is unchanged. For example, an unchanged
        // str gives $dirty 50, and 50 & 19 = 18, so it skips. A changed str gives 52 & 19 = 16,
        // which redraws.
        if ((($dirty & 19) == 18) && scopedComposer.getSkipping()) {
            scopedComposer.skipToGroupEnd();
        } else {
            modifier = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(692177794, $dirty, -1, "com.qualevio.pickuppartnerandroid.ui.components.CourierLogo (CourierLogo.kt:40)");
            }
            int resId = resolveCourierIcon(str);
            painter = PainterResources_androidKt.painterResource(resId, scopedComposer, 0);
            // Draws a 40 dp square with str as its content description. ($dirty << 3) & 112 moves
            // str's flag bits into the slot for Image's second parameter.
            ImageKt.Image(painter, str, ComposeCache.ComposeModifiers.styled(SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl((float) 40)), 8), null, null, 0.0f, null, scopedComposer, ($dirty << 3) & 112, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The result is null when Compose has no scope to restart, so no callback is registered.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = scopedComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Passes the caller's original flags i, not $dirty, so the restarted call makes its
            // own comparison again.
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposableSwitchLambda(i, 13, str, modifier));
        }
    }
}
