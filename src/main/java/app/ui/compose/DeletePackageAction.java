/*
 * Click action for deleting a package. If the package was marked as the user's own, it forwards
 * the captured PackageEntity to the delete callback; otherwise it reports a fixed "only your own
 * packages can be deleted" message through the second callback.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeletePackageAction implements Function0 {
    public final boolean $isMine;
    public final Function1 $onDelete;
    public final PackageEntity $packageEntity;
    public final Function1 $onNotMine;

    public DeletePackageAction(boolean z, Function1 function1, PackageEntity packageEntity, Function1 function12) {
        this.$isMine = z;
        this.$onDelete = function1;
        this.$packageEntity = packageEntity;
        this.$onNotMine = function12;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // isMine is fixed when the action is built, so a change in ownership needs a new instance.
        if (this.$isMine) {
            this.$onDelete.invoke(this.$packageEntity);
        } else {
            this.$onNotMine.invoke("仅可删除自己的包裹");
        }
        return Unit.INSTANCE;
    }
}
