/*
 * Builds, once at class load, a table from WechatPayManager.PayResult ordinals to the case numbers
 * 1 to 4, for SUCCESS, NOT_INITIALIZED, NOT_INSTALLED and SEND_FAILED.
 */
package app.ui.compose;

import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager;

// Maps WechatPayManager.PayResult ordinals to switch case labels.
public abstract class PayResultSwitchMap {

    public static final int[] $SwitchMap$com$qlzm$pickuppartnerandroid$wxapi$WechatPayManager$PayResult;

    static {
        // Sized by values().length so every ordinal is a valid index, and constants not listed
        // keep 0. Each assignment is wrapped so that a NoSuchFieldError leaves only that slot at
        // 0.
        int[] mapping = new int[WechatPayManager.PayResult.values().length];
        try {
            mapping[WechatPayManager.PayResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WechatPayManager.PayResult.NOT_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WechatPayManager.PayResult.NOT_INSTALLED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[WechatPayManager.PayResult.SEND_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$qlzm$pickuppartnerandroid$wxapi$WechatPayManager$PayResult = mapping;
    }
}
