/*
 * Launches one of three external screens when invoked as a no-argument callback. The kind fixed at
 * construction chooses between a web page, this app's system details settings and a mail composer
 * with a preset subject. The stored Context starts each activity.
 */
package app.ui.compose;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExternalActionLauncher implements Function0 {

    public final Context context;
    public final int kind;

    public ExternalActionLauncher(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, negative values included, takes the mail branch.
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/docx/guide?from=from_copylink"));
                // Nothing is caught here, so if no activity resolves the intent the failure
                // reaches the caller.
                this.context.startActivity(intent);

                return Unit.INSTANCE;
            }
            case 1: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + this.context.getPackageName()));
                // The new-task flag lets the settings screen start even when the Context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);

                return Unit.INSTANCE;
            }
            default: {
                Context context = this.context;
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:support@vendor.example"));
                intent.putExtra("android.intent.extra.SUBJECT", "支付问题反馈");
                // A failed start, such as no app handling mailto links, is swallowed, and the
                // callback still returns normally.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                }
                return Unit.INSTANCE;
            }
        }
    }
}
