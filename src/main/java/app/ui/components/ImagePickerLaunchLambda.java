package app.ui.components;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImagePickerLaunchLambda implements Function0 {
    public final ManagedActivityResultLauncher $imagePicker;
    // Which of the merged lambdas this instance stands for
    public final int classId;
    public final MutableState $pickerLaunched;

    public ImagePickerLaunchLambda(final ManagedActivityResultLauncher $imagePicker, final MutableState $pickerLaunched, final int classId) {
        this.classId = classId;
        this.$imagePicker = $imagePicker;
        this.$pickerLaunched = $pickerLaunched;
    }

    @Override
    public final Object invoke() {
        // Case 0 and the default branch are identical, so classId makes no difference.
        switch (this.classId) {
            default: {
                final MutableState $pickerLaunched = this.$pickerLaunched;
                // The flag is set before launch, so a second invoke that arrives while the flag is
                // still true is ignored; two quick taps therefore launch one picker. If
                // $pickerLaunched already holds true, nothing happens until it is set back to
                // false. A null value would fail the Boolean unboxing.
                if (!((Boolean)$pickerLaunched.getValue())) {
                    $pickerLaunched.setValue(true);
                    this.$imagePicker.launch("image/*");
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final MutableState $pickerLaunched2 = this.$pickerLaunched;
                if (!((Boolean)$pickerLaunched2.getValue())) {
                    $pickerLaunched2.setValue(true);
                    this.$imagePicker.launch("image/*");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
