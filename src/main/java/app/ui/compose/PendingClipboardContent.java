/*
 * Replays the pending screen composable with the view models, clipboard manager and dimension
 * captured at its first call; Compose invokes this restart body with a Composer. The second
 * argument is only cast to Integer. The forwarded flags are the stored changedFlags with bit 0
 * set.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager;
import com.qualevio.pickuppartnerandroid.ui.subscribe.SubscribeWaybillViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PendingClipboardContent implements Function2 {

    public final ClipboardDetectionManager clipboardManager;
    /**
     * Float forwarded unchanged as the fifth argument of PendingScreen.
     */
    public final float dimension;
    public final PendingViewModel pendingViewModel;
    public final SubscribeWaybillViewModel subscribeViewModel;
    public final SettingsViewModel settingsViewModel;
    /**
     * Flags from the original call; they are the only source of the flags the restart forwards.
     */
    public final int changedFlags;

    public PendingClipboardContent(PendingViewModel pendingViewModel, SubscribeWaybillViewModel subscribeViewModel,
                            SettingsViewModel settingsViewModel, ClipboardDetectionManager clipboardManager, float dimension, int changedFlags) {
        this.pendingViewModel = pendingViewModel;
        this.subscribeViewModel = subscribeViewModel;
        this.settingsViewModel = settingsViewModel;
        this.clipboardManager = clipboardManager;
        this.dimension = dimension;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 marks the restart as forced before updateChangedFlags rewrites the flags
        // for this new call.
        int j = this.changedFlags | 1;
        ClipboardDetectionManager clipboardDetectionManager = this.clipboardManager;
        float dimension = this.dimension;

        // Argument order must match DateFormats.PendingScreen: three view models, the clipboard
        // manager, the dimension, then the composer and the flags.
        DateFormats.PendingScreen(pendingViewModel, subscribeViewModel, this.settingsViewModel, clipboardDetectionManager, dimension, composer, RecomposeScopeImplKt.updateChangedFlags(j));

        return Unit.INSTANCE;
    }
}
