/*
 * Builds a table once, at class load, indexed by PayResult ordinal. It gives each known result a
 * case number from 1 to 4 for switch statements to branch on.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager;

/** Switch table from PayResult ordinals to case indices. */
public abstract class PayResultMapping {
    /**
     * Any ordinal not set below stays 0, which matches no case and so takes a switch's default
     * branch.
     */
    public static final int[] $SwitchMap$com$qlzm$pickuppartnerandroid$wxapi$WechatPayManager$PayResult;

    static {
        int[] ordinals = new int[WechatPayManager.PayResult.values().length];
        // Each assignment has its own catch, so a constant missing from the runtime enum only
        // leaves its slot at 0 and does not fail class initialization.
        try {
            ordinals[WechatPayManager.PayResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WechatPayManager.PayResult.NOT_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WechatPayManager.PayResult.NOT_INSTALLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WechatPayManager.PayResult.SEND_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$qlzm$pickuppartnerandroid$wxapi$WechatPayManager$PayResult = ordinals;
    }
}
