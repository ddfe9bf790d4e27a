/*
 * Builds OrderFragment's injector from a BookModule. build refuses to proceed unless both the
 * module and a parent ApplicationComponent were set. initialize turns the module's two factories
 * into cached providers, and the members injector receives those providers. Repeated inject calls
 * on one component therefore see the same presenter and adapter, while a component built from a
 * new module gets new ones.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.BookModule;
import com.dorderel.wuhaienterprise.injector.module.BookModule_ApproveAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.BookModule_ApprovePresenterFactory;
import com.dorderel.wuhaienterprise.view.home.bookOrder.BookPresenter;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.OrderFragment;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.OrderFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the style of the generated components (no annotation processor runs): one
 * BookPresenter and one adapter for the life of this component, handed to OrderFragment on inject.
 */
public final class DaggerBookComponent implements BookComponent {
  private Provider<BookPresenter> approvePresenterProvider;

  private Provider<BaseQuickAdapter> approveAdapterProvider;

  private MembersInjector<OrderFragment> orderFragmentMembersInjector;

  private DaggerBookComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The providers must be assigned before the members injector is created, because it takes them
   * as arguments.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first factory result, so one BookPresenter serves every injection
    // through this component.
    this.approvePresenterProvider =
        DoubleCheck.provider(BookModule_ApprovePresenterFactory.create(builder.bookModule));
    this.approveAdapterProvider =
        DoubleCheck.provider(BookModule_ApproveAdapterFactory.create(builder.bookModule));
    this.orderFragmentMembersInjector =
        OrderFragment_MembersInjector.create(approvePresenterProvider, approveAdapterProvider);
  }

  @Override
  public void inject(OrderFragment orderFragment) {
    // The fragment's injected fields stay unset until this runs, so call it before the fragment
    // uses them.
    orderFragmentMembersInjector.injectMembers(orderFragment);
  }

  public static final class Builder {
    private BookModule bookModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both checks run before construction, so a missing module or parent fails here with
     * IllegalStateException, not later at first use.
     */
    public BookComponent build() {
      if (bookModule == null) {
        throw new IllegalStateException(BookModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookComponent(this);
    }

    /**
     * checkNotNull rejects null at once, so build's null test only catches a setter that was never
     * called.
     */
    public Builder bookModule(BookModule bookModule) {
      this.bookModule = Preconditions.checkNotNull(bookModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
