package com.qualevio.pickuppartnerandroid;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.qualevio.pickuppartnerandroid.data.clipboard.ClipboardDetectionManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.user.UserManager;

/**
 * Base activity that fills MainActivity's injected fields from the activity component and manages
 * the saved-state holder used for view models.
 */
public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked first null check in componentManager() sees a manager fully built
     * by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards against injecting twice. inject() may be reached from the context listener and also
     * called directly.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MainActivity() {
        _initHiltInternal();
    }

    public Hilt_MainActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    /**
     * Injection waits until the activity has a context. ComponentActivity delivers this at the
     * start of its onCreate, so the fields are set once a subclass's super.onCreate returns.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is fetched only when the application supplies components. Otherwise the field
        // stays null, which is why onDestroy checks for null. Extras are set only while the holder
        // reports itself invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Reads the two singletons straight from the singleton component, UserManager first. The
     * MainActivity_MembersInjector setters do the assignment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            MainActivityEntryPoint injector = (MainActivityEntryPoint) generatedComponent();
            MainActivity activity = (MainActivity) UnsafeCasts.unsafeCast(this);
            SingletonComponentImpl singletonImpl = ((ActivityComponentImpl) injector).singletonImpl;
            MainActivity_MembersInjector.injectUserManager(activity, (UserManager) singletonImpl.userManagerProvider.get());
            MainActivity_MembersInjector.injectClipboardDetectionManager(activity,
                    (ClipboardDetectionManager) singletonImpl.clipboardDetectionManagerProvider.get());
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point inject() has already executed through the
        // context listener.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Double-checked locking: at most one manager is created even if several threads call this at
     * once. Later calls skip the lock.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
