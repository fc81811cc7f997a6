/*
 * Maps a courier name to a logo drawable and draws it. resolveCourierIcon chooses the drawable by
 * substring matching. CourierLogo loads that drawable with painterResource and shows it as an
 * Image of size 40 with rounded corners 8, using the name as the content description. CourierLogo
 * follows the Compose restart-group protocol: it builds dirty flags, skips drawing when nothing
 * changed, and after endRestartGroup registers a ComposableSwitchLambda so Compose can rerun it.
 */
package app.ui.components;

import app.ui.compose.ComposableSwitchLambda;
import app.ui.compose.Material3Calls;
import app.ui.modifier.RoundedCornersKt;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.text.StringsKt;

public abstract class CourierLogoKt {
    // Maps a courier name to its logo drawable; blank or unknown names get the default logo.
    public static final int resolveCourierIcon(String str) {
        // Keywords are checked in order and the first match wins, so a name containing two
        // keywords gets the earlier keyword's logo. Only the single Latin-letter keyword is
        // matched ignoring case; all the others are case-sensitive.
        return (str == null || StringsKt.isBlank(str)) ? com.qualevio.pickuppartnerandroid.DrawableIds.default_courier : StringsKt.contains(str, "蜜罐", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_miguan : StringsKt.contains(str, "拼多多", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_pinduoduo : StringsKt.contains(str, "多多", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_pinduoduo : StringsKt.contains(str, "菜鸟", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_cainiao : StringsKt.contains(str, "丰巢", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_fengchao : StringsKt.contains(str, "兔喜", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_tuxi : StringsKt.contains(str, "极兔", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_jitu : StringsKt.contains(str, "邮政", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_youchu : StringsKt.contains(str, "EMS", true) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_youchu : StringsKt.contains(str, "顺丰", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_sf : StringsKt.contains(str, "圆通", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_yto : StringsKt.contains(str, "申通", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_sto : StringsKt.contains(str, "中通", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_zto : StringsKt.contains(str, "韵达", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_yunda : StringsKt.contains(str, "百世", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_best : StringsKt.contains(str, "德邦", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_deppon : StringsKt.contains(str, "京东", false) ? com.qualevio.pickuppartnerandroid.DrawableIds.ic_jd : com.qualevio.pickuppartnerandroid.DrawableIds.default_courier;
    }

    public static final void CourierLogo(String str, Modifier.Companion modifier, Composer composer, int i) {
        int $dirty;
        Painter painter;
        Composer scopedComposer = composer.startRestartGroup(692177794);
        // Bits 1 and 2 carry str's comparison state. When the caller left them 0, str is compared
        // now, recording 4 for changed or 2 for unchanged.
        if ((i & 6) == 0) {
            $dirty = i | (scopedComposer.changed(str) ? 4 : 2);
        } else {
            $dirty = i;
        }
        // The modifier argument is never compared; it is always replaced by Modifier.Companion below.
        $dirty |= 48;
        // The mask 19 covers the force bit, str's unchanged bit and the bit set by 48. For
        // example, i 0 with str unchanged gives 2|48 = 50, and 50 & 19 = 18, so drawing is
        // skipped; with str changed, 52 & 19 = 16, so the logo is drawn.
        if ((($dirty & 19) == 18) && scopedComposer.getSkipping()) {
            scopedComposer.skipToGroupEnd();
        } else {
            modifier = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(692177794, $dirty, -1, "com.qualevio.pickuppartnerandroid.ui.components.CourierLogo (CourierLogo.kt:40)");
            }
            int resId = resolveCourierIcon(str);
            painter = PainterResources_androidKt.painterResource(resId, scopedComposer, 0);
            // Shifting by 3 moves str's bits into Image's slot for its second argument,
            // contentDescription. The value 120 marks alignment, contentScale, alpha and
            // colorFilter as defaulted, so the null and 0.0f passed here are replaced by Image's
            // defaults.
            ImageKt.Image(painter, str, RoundedCornersKt.roundedCorners(Material3Calls.size_3ABfNKs(modifier, (float) 40), 8), null, null, 0.0f, null, scopedComposer, ($dirty << 3) & 112, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The rerun lambda receives the original i rather than $dirty, together with the same str
        // and modifier.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = scopedComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposableSwitchLambda(i, 13, str, modifier));
        }
    }
}
