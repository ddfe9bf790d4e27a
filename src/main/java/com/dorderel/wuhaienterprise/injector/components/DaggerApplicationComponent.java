/*
 * Implements ApplicationComponent from one ApplicationModule. build checks that the module was
 * set, the constructor wires two providers, and each getter reads through them. DoubleCheck wraps
 * both providers, so the module method runs only on the first get, and every later call on the
 * same component returns that same RxBus or Context. Nothing is created until a getter is first
 * called.
 */
package com.dorderel.wuhaienterprise.injector.components;

import android.content.Context;

import com.dorderel.wuhaienterprise.injector.module.ApplicationModule;
import com.dorderel.wuhaienterprise.rxbus.RxBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component: one Context and one RxBus for the whole application.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<RxBus> rxBusProvider;

  private Provider<Context> contextProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The module is held in a final local so the anonymous providers can call it later.
   */
  private void initialize(final Builder builder) {
    final ApplicationModule module = builder.applicationModule;
    this.rxBusProvider = DoubleCheck.provider(new Provider<RxBus>() {
      @Override
      public RxBus get() {
        // If the module returns null, checkNotNull fails at first use with this message instead of
        // passing null on.
        return Preconditions.checkNotNull(module.provideRxBus(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.contextProvider = DoubleCheck.provider(new Provider<Context>() {
      @Override
      public Context get() {
        return Preconditions.checkNotNull(module.provideContext(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  @Override
  public RxBus getRxBus() {
    return rxBusProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule was never called. The setter already
      // throws NullPointerException on a null argument, so this check only catches the case where
      // the setter was skipped.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
