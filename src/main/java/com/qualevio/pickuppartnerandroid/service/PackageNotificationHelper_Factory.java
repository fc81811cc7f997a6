/*
 * Creates NotificationHelper objects from a single Context provider under Dagger's Factory
 * contract. get() reads the context and passes it to newInstance, which calls the constructor.
 */
package com.qualevio.pickuppartnerandroid.service;

import inject.InjectionProvider;

import android.content.Context;

import app.sms.NotificationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Hilt ApplicationContext qualifier recorded here marks the Context obtained in get() as the
 * application context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackageNotificationHelper_Factory implements Factory<NotificationHelper> {
  private final InjectionProvider contextProvider;

  public PackageNotificationHelper_Factory(InjectionProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationHelper get() {
    // No state is kept between calls: each get() queries the provider and constructs a new
    // NotificationHelper.
    return newInstance((Context) contextProvider.get());
  }

  public static PackageNotificationHelper_Factory create(InjectionProvider contextProvider) {
    return new PackageNotificationHelper_Factory(contextProvider);
  }

  public static NotificationHelper newInstance(Context context) {
    return new NotificationHelper(context);
  }
}
