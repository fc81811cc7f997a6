package com.qualevio.pickuppartnerandroid;

import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import inject.InjectionProvider;

import app.user.UserManager;

/**
 * Sets MainActivity's two injected fields. The static setters are also called directly by
 * Hilt_MainActivity.inject().
 */
@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final InjectionProvider clipboardDetectionManagerProvider;
    private final InjectionProvider userManagerProvider;

    /**
     * Parameter order is user manager, then clipboard manager, which differs from the field order.
     * Callers must follow the parameters.
     */
    public MainActivity_MembersInjector(InjectionProvider userManagerProvider, InjectionProvider clipboardDetectionManagerProvider) {
        this.userManagerProvider = userManagerProvider;
        this.clipboardDetectionManagerProvider = clipboardDetectionManagerProvider;
    }

    public static MembersInjector<MainActivity> create(InjectionProvider userManagerProvider, InjectionProvider clipboardDetectionManagerProvider) {
        return new MainActivity_MembersInjector(userManagerProvider, clipboardDetectionManagerProvider);
    }

    /**
     * The signature string must name the exact field the method assigns. Rename it together with
     * MainActivity.clipboardDetectionManager.
     */
    @InjectedFieldSignature("com.qualevio.pickuppartnerandroid.MainActivity.clipboardDetectionManager")
    public static void injectClipboardDetectionManager(MainActivity instance, ClipboardDetectionManager clipboardDetectionManager) {
        instance.clipboardDetectionManager = clipboardDetectionManager;
    }

    @InjectedFieldSignature("com.qualevio.pickuppartnerandroid.MainActivity.userManager")
    public static void injectUserManager(MainActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    /**
     * Calls each provider anew on every injection. UserManager is assigned before
     * ClipboardDetectionManager.
     */
    @Override
    public void injectMembers(MainActivity instance) {
        injectUserManager(instance, (UserManager) this.userManagerProvider.get());
        injectClipboardDetectionManager(instance, (ClipboardDetectionManager) this.clipboardDetectionManagerProvider.get());
    }
}
