/*
 * Redraws one of several two-argument composables from the settings, room, main, clipboard,
 * courier logo, donation and login screens, chosen by caseIndex. firstArg and secondArg are held
 * as Object and cast to whatever each branch's composable expects. A lambda built with the wrong
 * pair for its index therefore throws ClassCastException only when invoke runs. The constructor
 * takes changedFlags, caseIndex, firstArg and secondArg in that order. Every branch passes the
 * composer from p1 and the stored flags with bit 0 set, then returns Unit.INSTANCE.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager;
import com.qualevio.pickuppartnerandroid.data.model.PaymentBusiness;
import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.room.RoomViewModel;
import com.qualevio.pickuppartnerandroid.ui.theme.BackgroundViewModel;

import app.ui.components.ClipboardDetectionDialogKt;
import app.ui.components.CourierLogoKt;
import app.ui.components.SupportDeveloperSheetKt;
import app.login.LoginScreenKt;
import app.main.MainScreenKt;
import room.RoomScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 组合Lambda的合并版本
 */
public final class ComposableSwitchLambda implements Function2 {
    /**
     * Selects which composable invoke() calls. Values 0 to 3 and 10 to 14 pick a case, and any other value
     * falls through to the login screen.
     */
    public final int caseIndex;
    /**
     * Cast per branch: ThemeMode in case 0, a String in cases 1, 11 and 13, a RoomViewModel in
     * cases 2 and 3.
     */
    public final Object firstArg;
    /**
     * Second argument of the chosen composable. It is a Function1 in cases 0, 12 and 14, a
     * Function0 in case 2, a String in cases 3 and 11, and Function2 content in case 1.
     */
    public final Object secondArg;
    public final int  changedFlags;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Cases 0, 3, 11 and 14 never touch p2. The other branches cast it to Integer first, so a
        // null p2 throws only in those branches.
        switch (caseIndex) {
            case 0:
                SettingsScreenKt.ThemeSettingItem((ThemeMode) firstArg, (Function1) secondArg, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) p1;
                ((Integer) p2).getClass();
                SettingsScreenKt.settingsExpandableCard((String) firstArg, (Function2) secondArg, composer1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                // RoomScreen here, and MainScreen in case 10, take one more trailing int after the
                // flags, which is always passed as 0.
                RoomScreenKt.RoomScreen((RoomViewModel) firstArg, (Function0) secondArg, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 3:
                RoomScreenKt.NoRoomContent((RoomViewModel) firstArg, (String) secondArg, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                MainScreenKt.MainScreen((BackgroundViewModel) firstArg, (ClipboardDetectionManager) secondArg, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 11:
                ClipboardDetectionDialogKt.detectionInfoLine((String) firstArg, (String) secondArg, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer4 = (Composer) p1;
                ((Integer) p2).getClass();
                ClipboardDetectionDialogKt.clipboardDetectionDialogHost((ClipboardDetectionManager) firstArg, (Function1) secondArg, composer4, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer5 = (Composer) p1;
                ((Integer) p2).getClass();
                // secondArg must be exactly Modifier.Companion; any other Modifier value would
                // fail this cast.
                CourierLogoKt.CourierLogo((String) firstArg, (Modifier.Companion) secondArg, composer5, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                SupportDeveloperSheetKt.DonationItemCard((PaymentBusiness) firstArg, (Function1) secondArg, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Reached for caseIndex 15 and for any index without a case above.
            default:
                Composer composer6 = (Composer) p1;
                ((Integer) p2).getClass();
                LoginScreenKt.loginScreen((LoginViewModel) firstArg, (BackgroundViewModel) secondArg, composer6, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    public ComposableSwitchLambda(int changedFlags, int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }
}
