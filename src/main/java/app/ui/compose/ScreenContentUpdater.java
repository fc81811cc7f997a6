/*
 * Function2 that calls SettingsScreenKt.basicSettingsContent again with the thirteen captured
 * settings values and callbacks plus the composer it is given, so basic settings content can be
 * emitted again from stored arguments.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentUpdater implements Function2 {
    public final ThemeMode themeMode;
    public final Function1 onThemeModeChange;
    public final boolean firstFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final boolean secondFlag;
    public final Function1 onSecondFlagChange;
    public final boolean thirdFlag;
    public final Function1 onThirdFlagChange;
    public final Function0 fourthAction;
    public final boolean fourthFlag;
    public final Function1 onFourthFlagChange;
    /**
     * Changed masks captured at construction; invoke runs both through updateChangedFlags before
     * passing them on.
     */
    public final int changedFlags;
    public final int extraChangedFlags;

    /**
     * Arguments are stored field for field in parameter order, and that order must match
     * basicSettingsContent's parameter list, since invoke forwards them positionally.
     */
    public ScreenContentUpdater(ThemeMode themeMode, Function1 onThemeModeChange, boolean firstFlag, Function0 firstAction,
            Function0 secondAction, Function0 thirdAction, boolean secondFlag, Function1 onSecondFlagChange,
            boolean thirdFlag, Function1 onThirdFlagChange, Function0 fourthAction, boolean fourthFlag,
            Function1 onFourthFlagChange, int changedFlags, int extraChangedFlags) {
        this.themeMode = themeMode;
        this.onThemeModeChange = onThemeModeChange;
        this.firstFlag = firstFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.secondFlag = secondFlag;
        this.onSecondFlagChange = onSecondFlagChange;
        this.thirdFlag = thirdFlag;
        this.onThirdFlagChange = onThirdFlagChange;
        this.fourthAction = fourthAction;
        this.fourthFlag = fourthFlag;
        this.onFourthFlagChange = onFourthFlagChange;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask has its lowest bit set before updateChangedFlags; the extra mask is
        // converted as stored. The composer comes from the caller, not from a captured field.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraChangedFlags);
        // Returns Unit after the call; any exception from basicSettingsContent propagates to the
        // caller.
        SettingsScreenKt.basicSettingsContent(this.themeMode, this.onThemeModeChange, this.firstFlag, this.firstAction, this.secondAction, this.thirdAction, this.secondFlag, this.onSecondFlagChange, this.thirdFlag, this.onThirdFlagChange, this.fourthAction, this.fourthFlag, this.onFourthFlagChange, composer, updatedFlags, updatedExtraFlags);
        return Unit.INSTANCE;
    }
}
