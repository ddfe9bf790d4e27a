/*
 * Supplies a ChoosePeopleSearchActivity with a presenter and a list adapter, both made by one
 * ChoosePeopleSearchModule. The Builder collects that module and an ApplicationComponent, build()
 * rejects a missing one, and initialize turns the module's two factories into caching providers
 * feeding a single members injector. inject(activity) then fills the activity's fields, so it is
 * only usable on a component returned by build().
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.ChoosePeopleSearchModule;
import com.dorderel.wuhaienterprise.injector.module.ChoosePeopleSearchModule_ChoosePeopleSPresenterFactory;
import com.dorderel.wuhaienterprise.injector.module.ChoosePeopleSearchModule_ChoosePeopleSearchAdapterFactory;
import com.dorderel.wuhaienterprise.view.choosePeople.ChoosePeopleSearchActivity;
import com.dorderel.wuhaienterprise.view.choosePeople.ChoosePeopleSearchActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.choosePeople.presenter.ChoosePeopleSearchPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChoosePeopleSearchComponent implements ChoosePeopleSearchComponent {
  private Provider<ChoosePeopleSearchPresenter> choosePeopleSPresenterProvider;

  private Provider<BaseQuickAdapter> choosePeopleSearchAdapterProvider;

  private MembersInjector<ChoosePeopleSearchActivity> choosePeopleSearchActivityMembersInjector;

  private DaggerChoosePeopleSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each binding gets its own DoubleCheck cache, so the presenter and the adapter are each
    // created once per component, on first request, and shared by all activities injected through
    // it.
    this.choosePeopleSPresenterProvider =
        DoubleCheck.provider(
            ChoosePeopleSearchModule_ChoosePeopleSPresenterFactory.create(
                builder.choosePeopleSearchModule));

    // Same module instance as the presenter factory above, so both objects come from whatever
    // state that one module holds.
    this.choosePeopleSearchAdapterProvider =
        DoubleCheck.provider(
            ChoosePeopleSearchModule_ChoosePeopleSearchAdapterFactory.create(
                builder.choosePeopleSearchModule));

    // Arguments go presenter first, adapter second, the order the injector's create takes them;
    // both providers must already be assigned.
    this.choosePeopleSearchActivityMembersInjector =
        ChoosePeopleSearchActivity_MembersInjector.create(
            choosePeopleSPresenterProvider, choosePeopleSearchAdapterProvider);
  }

  @Override
  public void inject(ChoosePeopleSearchActivity choosePeopleSearchActivity) {
    choosePeopleSearchActivityMembersInjector.injectMembers(choosePeopleSearchActivity);
  }

  public static final class Builder {
    private ChoosePeopleSearchModule choosePeopleSearchModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ChoosePeopleSearchComponent build() {
      // The module is checked first, so with nothing set only its name appears in the exception
      // message.
      if (choosePeopleSearchModule == null) {
        throw new IllegalStateException(
            ChoosePeopleSearchModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChoosePeopleSearchComponent(this);
    }

    public Builder choosePeopleSearchModule(ChoosePeopleSearchModule choosePeopleSearchModule) {
      // Rejects null immediately, so build() can treat a set field as usable.
      this.choosePeopleSearchModule = Preconditions.checkNotNull(choosePeopleSearchModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
