/*
 * Builds the settings screen body each time Compose runs it. It reads the theme mode, the
 * membership flag and three toggle states, gets callbacks from the composer's remembered slots,
 * and passes everything to basicSettingsContent. Callbacks that hold the view model, context or
 * launcher are rebuilt when composer.changedInstance reports a new instance of any of them. The
 * StateResetAction wrappers hold only their MutableState and are created only while their slot is
 * empty. Slots are read in a fixed order inside replace groups, so that order has to stay the same
 * from one run to the next.
 */
package app.ui.compose;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.qualevio.pickuppartnerandroid.data.model.UserInfo;
import com.qualevio.pickuppartnerandroid.ui.tab.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import util.ComposerGroups;

/** Content of the settings screen: reads the current states and wires the remembered callbacks. */
public final class SettingsContentLambda implements Function2 {
    public final SettingsViewModel viewModel;
    public final Context context;
    public final ManagedActivityResultLauncher launcher;
    public final State settingsState;
    public final State userInfoState;
    public final State notifyEnabledState;
    public final State soundEnabledState;
    public final State vibrateEnabledState;
    /**
     * These six mutable states are never read here; they are handed to the callbacks built below.
     */
    public final MutableState confirmDialogVisible;
    public final MutableState groupDialogVisible;
    public final MutableState deleteDialogVisible;
    public final MutableState pendingDialog;
    public final MutableState pendingFlag;
    public final MutableState editDialogVisible;

    public SettingsContentLambda(SettingsViewModel viewModel, Context context, ManagedActivityResultLauncher launcher,
            State settingsState, State userInfoState, State notifyEnabledState, State soundEnabledState,
            State vibrateEnabledState, MutableState confirmDialogVisible, MutableState groupDialogVisible,
            MutableState deleteDialogVisible, MutableState pendingDialog, MutableState pendingFlag,
            MutableState editDialogVisible) {
        this.viewModel = viewModel;
        this.context = context;
        this.launcher = launcher;
        this.settingsState = settingsState;
        this.userInfoState = userInfoState;
        this.notifyEnabledState = notifyEnabledState;
        this.soundEnabledState = soundEnabledState;
        this.vibrateEnabledState = vibrateEnabledState;
        this.confirmDialogVisible = confirmDialogVisible;
        this.groupDialogVisible = groupDialogVisible;
        this.deleteDialogVisible = deleteDialogVisible;
        this.pendingDialog = pendingDialog;
        this.pendingFlag = pendingFlag;
        this.editDialogVisible = editDialogVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the mask's low two bits are 2 and the composer is
        // skipping; in that case no state is read and no slot is touched.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-317627771, changed, -1,
                        "com.qualevio.pickuppartnerandroid.ui.tab.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:399)");
            }
            // Every State is read on each run, so this content picks up their current values
            // whenever it is recomposed.
            ThemeMode themeModeValue = (ThemeMode) this.settingsState.getValue();
            // The user info value is dereferenced and the three toggle values below are unboxed,
            // so each of these states must hold a non-null value.
            boolean pro = ((UserInfo) this.userInfoState.getValue()).isMember();
            boolean notificationEnabledValue = (Boolean) this.notifyEnabledState.getValue();
            boolean soundEnabledValue = (Boolean) this.soundEnabledState.getValue();
            boolean vibrationEnabledValue = (Boolean) this.vibrateEnabledState.getValue();
            composer.startReplaceGroup(-1720703259);
            SettingsViewModel viewModel = this.viewModel;
            // changedInstance compares the view model against the instance stored at this call's
            // previous run. A new view model forces a fresh SettingsCallbacks, so the callback
            // never keeps the old one.
            boolean changedViewModel = composer.changedInstance(viewModel);
            Object objRememberedValue = composer.rememberedValue();
            // An empty slot means this is the first composition. In either case the new object is
            // stored with updateRememberedValue so later runs reuse it.
            if (changedViewModel || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new SettingsCallbacks(viewModel, 1);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            Object objRememberedValue2 = ComposerGroups.rememberedValueInGroup(composer, -1720698654);
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue2 == companion.getEmpty()) {
                // Only an empty slot triggers creation, so a different confirmDialogVisible passed
                // in a later run would not replace the stored wrapper.
                objRememberedValue2 = new StateResetAction(this.confirmDialogVisible, 12);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 function0 = (Function0) objRememberedValue2;
            Object objRememberedValue3 = ComposerGroups.rememberedValueInGroup(composer, -1720695733);
            if (objRememberedValue3 == companion.getEmpty()) {
                objRememberedValue3 = new StateResetAction(this.groupDialogVisible, 13);
                composer.updateRememberedValue(objRememberedValue3);
            }
            Function0 function02 = (Function0) objRememberedValue3;
            Object objRememberedValue4 = ComposerGroups.rememberedValueInGroup(composer, -1720692962);
            if (objRememberedValue4 == companion.getEmpty()) {
                objRememberedValue4 = new StateResetAction(this.deleteDialogVisible, 14);
                composer.updateRememberedValue(objRememberedValue4);
            }
            Function0 function03 = (Function0) objRememberedValue4;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1720684654);
            // The three checks are joined with non-short-circuit |, so every changedInstance call
            // runs on each pass even when an earlier one already reported a change. A change to
            // any one of them rebuilds the handler.
            boolean changedInstance = composer.changedInstance(this.context) | composer.changedInstance(this.launcher)
                    | composer.changedInstance(viewModel);
            Object objRememberedValue5 = composer.rememberedValue();
            if (changedInstance || objRememberedValue5 == companion.getEmpty()) {
                // The handler also receives pendingDialog and pendingFlag, but changes to those
                // two are not checked, so only a change to the context, launcher or view model
                // replaces it.
                objRememberedValue5 = new SmsPermissionHandler(this.launcher, viewModel, this.context, this.pendingDialog,
                        this.pendingFlag);
                composer.updateRememberedValue(objRememberedValue5);
            }
            Function1 function12 = (Function1) objRememberedValue5;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1720634523);
            boolean changedViewModel2 = composer.changedInstance(viewModel);
            Object objRememberedValue6 = composer.rememberedValue();
            if (changedViewModel2 || objRememberedValue6 == companion.getEmpty()) {
                objRememberedValue6 = new SettingsCallbacks(viewModel, 2);
                composer.updateRememberedValue(objRememberedValue6);
            }
            Function1 function13 = (Function1) objRememberedValue6;
            Object objRememberedValue7 = ComposerGroups.rememberedValueInGroup(composer, -1720628760);
            if (objRememberedValue7 == companion.getEmpty()) {
                objRememberedValue7 = new StateResetAction(this.editDialogVisible, 15);
                composer.updateRememberedValue(objRememberedValue7);
            }
            Function0 function04 = (Function0) objRememberedValue7;
            composer.endReplaceGroup();
            // Each replace group is closed before the next one starts. A new remembered value must
            // be placed inside a group, in the same order on every run.
            composer.startReplaceGroup(-1720623084);
            boolean changedInstance3 = composer.changedInstance(viewModel);
            Object objRememberedValue8 = composer.rememberedValue();
            if (changedInstance3 || objRememberedValue8 == companion.getEmpty()) {
                objRememberedValue8 = new SettingsCallbacks(viewModel, 3);
                composer.updateRememberedValue(objRememberedValue8);
            }
            Function1 function14 = (Function1) objRememberedValue8;
            composer.endReplaceGroup();
            // Arguments are positional: notificationEnabledValue is read before soundEnabledValue
            // but passed after it, so the order here, not the read order, decides which parameter
            // gets each value.
            SettingsScreenKt.basicSettingsContent(themeModeValue, function1, pro, function0, function02, function03,
                    soundEnabledValue, function12, notificationEnabledValue, function13, function04,
                    vibrationEnabledValue, function14, composer, 224256, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
