package com.qualevio.pickuppartnerandroid;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.Preconditions;

/**
 * Base application that owns the singleton component and injects the application object before
 * onCreate continues.
 */
public abstract class Hilt_PickupPartnerApplication extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager;
    private boolean injected;

    public Hilt_PickupPartnerApplication() {
        this.injected = false;
        // The supplier builds SingletonComponentImpl around an ApplicationContextModule for this
        // application. The manager calls it the first time the component is requested.
        this.componentManager = new ApplicationComponentManager((ComponentSupplier) new ComponentSupplier() {
            @Override
            public Object get() {
                ApplicationContextModule provideContextModule = Preconditions.checkNotNull(new ApplicationContextModule(Hilt_PickupPartnerApplication.this));
                Preconditions.checkBuilderRequirement(provideContextModule, ApplicationContextModule.class);
                return new SingletonComponentImpl(provideContextModule);
            }
        });
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        if (!this.injected) {
            this.injected = true;
            ApplicationEntryPoint injector = (ApplicationEntryPoint) generatedComponent();
            PickupPartnerApplication application = (PickupPartnerApplication) UnsafeCasts.unsafeCast(this);
            // The only effect is a NullPointerException if the component is null. No fields of the
            // application are set here.
            injector.getClass();
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection runs before super.onCreate. The injected flag makes any later call a no-op.
        hiltInternalInject();
        super.onCreate();
    }
}
