/*
 * Gives a MainFragment its MainFragmentPresenter. builder() returns an empty Builder, build()
 * insists on both a MainFragmentModule and an ApplicationComponent, and the constructor's
 * initialize wraps the module's presenter factory in a caching provider for the fragment's members
 * injector. inject(fragment) then assigns the presenter.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.module.MainFragmentModule;
import com.dorderel.wuhaienterprise.injector.module.MainFragmentModule_MainPresenterFactory;
import com.dorderel.wuhaienterprise.view.home.MainFragmentPresenter;
import com.dorderel.wuhaienterprise.view.home.activity.MainFragment;
import com.dorderel.wuhaienterprise.view.home.activity.MainFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainFragmentComponent implements MainFragmentComponent {
  private Provider<MainFragmentPresenter> mainPresenterProvider;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private DaggerMainFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The factory calls into the module only when the presenter is first requested, and
    // DoubleCheck returns that same presenter on every later request from this component.
    this.mainPresenterProvider =
        DoubleCheck.provider(MainFragmentModule_MainPresenterFactory.create(builder.mainFragmentModule));

    // Built from the provider assigned just above, so the two statements cannot swap places.
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(mainPresenterProvider);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  public static final class Builder {
    private MainFragmentModule mainFragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException with the missing type's canonical name rather than producing a
     * component lacking one of its inputs.
     */
    public MainFragmentComponent build() {
      if (mainFragmentModule == null) {
        throw new IllegalStateException(
            MainFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainFragmentComponent(this);
    }

    public Builder mainFragmentModule(MainFragmentModule mainFragmentModule) {
      // A null argument fails here, so it never reaches build().
      this.mainFragmentModule = Preconditions.checkNotNull(mainFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
