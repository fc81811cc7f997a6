/*
 * Decides what a click does by checking whether any package is available. In mode 0, itemsState
 * holds a flat list of packages. In any other mode it holds MemberPackageGroup objects, whose
 * packages are pooled first. An empty result writes the fixed message into messageState and leaves
 * visibleState alone. A non-empty result turns visibleState on and leaves messageState as it was.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ActionCheckLambda implements Function0 {
    /**
     * 0 reads itemsState as a package list; every other value, negatives included, reads it as a
     * list of member groups.
     */
    public final int mode;
    public final State itemsState;
    public final MutableState messageState;
    public final MutableState visibleState;
    
    public ActionCheckLambda(State itemsState, MutableState messageState, MutableState visibleState, int mode) {
        this.itemsState = itemsState;
        this.messageState = messageState;
        this.visibleState = visibleState;
        this.mode = mode;
    }
    
    @Override
    public Object invoke() {
        List packages;
        switch (mode) {
            case 0:
                packages = (List)itemsState.getValue();
                if (packages.isEmpty()) {
                    messageState.setValue("暂无可操作包裹");
                } else {
                    DateFormats.setMutableBoolean(visibleState, true);
                }
                return Unit.INSTANCE;
            default:
                // 汇总所有会员包裹组中的包裹
                List groups = (List)itemsState.getValue();
                // The pooled list is only tested for emptiness. For example, two groups holding 0
                // and 3 packages give 3, so visibleState is set.
                ArrayList allPackages = new ArrayList();
                for (Object obj : groups) {
                    MemberPackageGroup group = (MemberPackageGroup)obj;
                    CollectionsKt.addAll(allPackages, group.getPackages());
                }
                if (allPackages.isEmpty()) {
                    messageState.setValue("暂无可操作包裹");
                } else {
                    visibleState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
