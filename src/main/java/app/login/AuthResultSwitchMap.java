/*
 * Builds a table that turns AuthResult constants into case numbers 1 to 4, once, when the class
 * loads.
 */
package app.login;

import com.qualevio.pickuppartnerandroid.wxapi.WechatPayManager;

// Maps AuthResult ordinals to switch case indices.
public abstract class AuthResultSwitchMap {
   public static final int[] $SwitchMap$com$qlzm$pickuppartnerandroid$wxapi$WechatPayManager$AuthResult;

   static {
      // Sized by the enum's own constant count, so a constant not listed below keeps 0.
      int[] switchMap = new int[WechatPayManager.AuthResult.values().length];
      try {
         // Each assignment is guarded separately: if one constant is absent at run time, the
         // NoSuchFieldError is swallowed and the remaining entries are still filled.
         switchMap[WechatPayManager.AuthResult.SUCCESS.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         switchMap[WechatPayManager.AuthResult.NOT_INSTALLED.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         switchMap[WechatPayManager.AuthResult.NOT_INITIALIZED.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         switchMap[WechatPayManager.AuthResult.SEND_FAILED.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      // The table is published only after all four entries are tried.
      $SwitchMap$com$qlzm$pickuppartnerandroid$wxapi$WechatPayManager$AuthResult = switchMap;
   }
}
