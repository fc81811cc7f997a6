/*
 * Builds a table that maps each PendingOperationType ordinal to a switch case number: CREATE to 1,
 * UPDATE_STATUS to 2 and DELETE to 3. Any other constant keeps 0.
 */
package app.data.repository;

import com.qualevio.pickuppartnerandroid.data.model.PendingOperationType;

public abstract class PendingOperationTypeSwitchMap {
    public static final int[] $SwitchMap$com$qlzm$pickuppartnerandroid$data$model$PendingOperationType;

    static {
        int[] iArr = new int[PendingOperationType.values().length];
        // A constant that is absent at run time throws NoSuchFieldError, which is swallowed so
        // that its slot stays 0.
        try {
            iArr[PendingOperationType.CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PendingOperationType.UPDATE_STATUS.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PendingOperationType.DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$qlzm$pickuppartnerandroid$data$model$PendingOperationType = iArr;
    }
}
