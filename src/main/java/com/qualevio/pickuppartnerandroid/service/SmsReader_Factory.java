/*
 * Produces ApplicationContextHolder objects under Dagger's Factory contract from one Context
 * provider. get() casts the provided value and passes it to newInstance, which only calls the
 * constructor.
 */
package com.qualevio.pickuppartnerandroid.service;

import inject.InjectionProvider;

import android.content.Context;

import app.sms.ApplicationContextHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier names Hilt's ApplicationContext as the Context this factory is wired with.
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
public final class SmsReader_Factory implements Factory<ApplicationContextHolder> {
  private final InjectionProvider contextProvider;

  public SmsReader_Factory(InjectionProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationContextHolder get() {
    // Every call constructs a fresh holder, and the provider is queried each time.
    return newInstance((Context) contextProvider.get());
  }

  public static SmsReader_Factory create(InjectionProvider contextProvider) {
    return new SmsReader_Factory(contextProvider);
  }

  public static ApplicationContextHolder newInstance(Context context) {
    return new ApplicationContextHolder(context);
  }
}
