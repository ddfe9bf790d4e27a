/*
 * Wires a ChoosePeopleActivity to its ChoosePeoplePresenter. Callers get a Builder from builder(),
 * set the module and an ApplicationComponent, call build(), then inject(activity). build() runs
 * initialize, which wraps the module's presenter factory in a caching provider and gives that
 * provider to the activity's members injector, so the presenter is made on the first injection and
 * reused afterwards.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.view.choosePeople.ChoosePeopleActivity;
import com.dorderel.wuhaienterprise.view.choosePeople.ChoosePeopleActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.choosePeople.ChoosePeopleModule;
import com.dorderel.wuhaienterprise.view.choosePeople.ChoosePeopleModule_ProvideAllUserPresenterFactory;
import com.dorderel.wuhaienterprise.view.choosePeople.presenter.ChoosePeoplePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChoosePeopleComponent implements ChoosePeopleComponent {
  private Provider<ChoosePeoplePresenter> provideAllUserPresenterProvider;

  private MembersInjector<ChoosePeopleActivity> choosePeopleActivityMembersInjector;

  private DaggerChoosePeopleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first presenter the factory returns, so every inject call on this
    // component gets that same presenter, while a newly built component starts with none.
    this.provideAllUserPresenterProvider =
        DoubleCheck.provider(
            ChoosePeopleModule_ProvideAllUserPresenterFactory.create(builder.choosePeopleModule));

    // This has to come after the provider assignment, because create receives the provider field's
    // current value and would get null if run first.
    this.choosePeopleActivityMembersInjector =
        ChoosePeopleActivity_MembersInjector.create(provideAllUserPresenterProvider);
  }

  @Override
  public void inject(ChoosePeopleActivity choosePeopleActivity) {
    choosePeopleActivityMembersInjector.injectMembers(choosePeopleActivity);
  }

  public static final class Builder {
    private ChoosePeopleModule choosePeopleModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks the module before the application component, so a builder with neither set reports
     * only the missing module.
     */
    public ChoosePeopleComponent build() {
      if (choosePeopleModule == null) {
        throw new IllegalStateException(
            ChoosePeopleModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChoosePeopleComponent(this);
    }

    public Builder choosePeopleModule(ChoosePeopleModule choosePeopleModule) {
      // A null module is rejected at this call instead of passing through to the check in build().
      this.choosePeopleModule = Preconditions.checkNotNull(choosePeopleModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
