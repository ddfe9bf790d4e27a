/*
 * Builds injectors for DeliReserveActivity and RushFragment from one RushModule. build requires
 * both the module and a parent ApplicationComponent. initialize wraps the module's presenter and
 * adapter factories in DoubleCheck, then gives the same two providers to both members injectors.
 * An activity and a fragment injected through one component instance therefore receive the very
 * same RushPresenter and the very same adapter object.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.RushModule;
import com.dorderel.wuhaienterprise.injector.module.RushModule_RushAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.RushModule_RushPresenterFactory;
import com.dorderel.wuhaienterprise.view.home.bookOrder.RushPresenter;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.DeliReserveActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.DeliReserveActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.RushFragment;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.RushFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the style of the generated components (no annotation processor runs): one
 * RushPresenter and one adapter for the life of this component.
 */
public final class DaggerRushComponent implements RushComponent {
  private Provider<RushPresenter> rushPresenterProvider;

  private Provider<BaseQuickAdapter> rushAdapterProvider;

  /**
   * Each target type has its own injector, but both injectors read from the same two providers.
   */
  private MembersInjector<DeliReserveActivity> deliReserveActivityMembersInjector;

  private MembersInjector<RushFragment> rushFragmentMembersInjector;

  private DaggerRushComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The cached first result serves both targets, so the module creates at most one presenter per
    // component.
    this.rushPresenterProvider =
        DoubleCheck.provider(RushModule_RushPresenterFactory.create(builder.rushModule));
    this.rushAdapterProvider =
        DoubleCheck.provider(RushModule_RushAdapterFactory.create(builder.rushModule));
    // Created only after both providers are assigned, because create takes them as arguments.
    this.deliReserveActivityMembersInjector =
        DeliReserveActivity_MembersInjector.create(rushPresenterProvider, rushAdapterProvider);
    // Gets the identical providers, so the fragment shares the activity's presenter and adapter.
    this.rushFragmentMembersInjector =
        RushFragment_MembersInjector.create(rushPresenterProvider, rushAdapterProvider);
  }

  @Override
  public void inject(DeliReserveActivity activity) {
    // The activity's injected fields stay unset until this call.
    deliReserveActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RushFragment fragment) {
    // Works like the activity overload, filling the fragment from the same cached instances.
    rushFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RushModule rushModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException before construction when either setter was skipped.
     */
    public RushComponent build() {
      if (rushModule == null) {
        throw new IllegalStateException(RushModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRushComponent(this);
    }

    public Builder rushModule(RushModule rushModule) {
      // checkNotNull throws on null right here, so build never sees a null module.
      this.rushModule = Preconditions.checkNotNull(rushModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
