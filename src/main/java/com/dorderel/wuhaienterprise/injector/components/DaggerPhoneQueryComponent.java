/*
 * Prepares a PhoneQueryActivity with a PhoneQueryPresenter and a list adapter, both coming from a
 * single PhoneQueryModule. Callers set that module and an ApplicationComponent on the Builder, and
 * build() refuses to proceed if either is missing. initialize wraps each module factory in a
 * caching provider and passes both to the activity's members injector, so inject(activity)
 * receives objects made once for this component.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.PhoneQueryModule;
import com.dorderel.wuhaienterprise.injector.module.PhoneQueryModule_PhoneQueryAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.PhoneQueryModule_PhoneQueryPresenterFactory;
import com.dorderel.wuhaienterprise.view.home.phone.PhoneQueryPresenter;
import com.dorderel.wuhaienterprise.view.home.phone.activity.PhoneQueryActivity;
import com.dorderel.wuhaienterprise.view.home.phone.activity.PhoneQueryActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhoneQueryComponent implements PhoneQueryComponent {
  private Provider<PhoneQueryPresenter> phoneQueryPresenterProvider;

  private Provider<BaseQuickAdapter> phoneQueryAdapterProvider;

  private MembersInjector<PhoneQueryActivity> phoneQueryActivityMembersInjector;

  private DaggerPhoneQueryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Through DoubleCheck the presenter is created at the first request and reused afterwards.
    this.phoneQueryPresenterProvider =
        DoubleCheck.provider(
            PhoneQueryModule_PhoneQueryPresenterFactory.create(builder.phoneQueryModule));

    // The adapter has a separate cache from the presenter's, and both read the same module
    // instance.
    this.phoneQueryAdapterProvider =
        DoubleCheck.provider(
            PhoneQueryModule_PhoneQueryAdapterFactory.create(builder.phoneQueryModule));

    // The providers go in presenter first; assigning them after this call would hand the injector
    // nulls.
    this.phoneQueryActivityMembersInjector =
        PhoneQueryActivity_MembersInjector.create(
            phoneQueryPresenterProvider, phoneQueryAdapterProvider);
  }

  @Override
  public void inject(PhoneQueryActivity phoneQueryActivity) {
    phoneQueryActivityMembersInjector.injectMembers(phoneQueryActivity);
  }

  public static final class Builder {
    private PhoneQueryModule phoneQueryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public PhoneQueryComponent build() {
      // The module is checked before the application component, so only the first gap is reported.
      if (phoneQueryModule == null) {
        throw new IllegalStateException(
            PhoneQueryModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhoneQueryComponent(this);
    }

    public Builder phoneQueryModule(PhoneQueryModule phoneQueryModule) {
      // A null module fails at this call, so build() can rely on a set field.
      this.phoneQueryModule = Preconditions.checkNotNull(phoneQueryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
