/*
 * Fills a MyBookOrderActivity with a MyBookOrderPresenter and an adapter. Both come from one
 * MyBookOrderModule given to the Builder, together with an ApplicationComponent, and build()
 * rejects either being absent. initialize caches each module factory behind its own provider and
 * passes the pair to the activity's members injector, which inject(activity) runs.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.MyBookOrderModule;
import com.dorderel.wuhaienterprise.injector.module.MyBookOrderModule_ApproveAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.MyBookOrderModule_MyOrderPresenterFactory;
import com.dorderel.wuhaienterprise.view.home.bookOrder.MyBookOrderPresenter;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.MyBookOrderActivity;
import com.dorderel.wuhaienterprise.view.home.bookOrder.activity.MyBookOrderActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyBookOrderComponent implements MyBookOrderComponent {
  private Provider<MyBookOrderPresenter> myOrderPresenterProvider;

  private Provider<BaseQuickAdapter> approveAdapterProvider;

  private MembersInjector<MyBookOrderActivity> myBookOrderActivityMembersInjector;

  private DaggerMyBookOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // With DoubleCheck the presenter is built once, on first request, and repeat injections
    // through this component share it.
    this.myOrderPresenterProvider =
        DoubleCheck.provider(
            MyBookOrderModule_MyOrderPresenterFactory.create(builder.myBookOrderModule));

    // This adapter has its own cache, independent of the presenter's, and both factories read the
    // same module instance.
    this.approveAdapterProvider =
        DoubleCheck.provider(MyBookOrderModule_ApproveAdapterFactory.create(builder.myBookOrderModule));

    // Both providers are passed in, presenter then adapter, and must be assigned before this call
    // or the injector would receive null.
    this.myBookOrderActivityMembersInjector =
        MyBookOrderActivity_MembersInjector.create(
            myOrderPresenterProvider, approveAdapterProvider);
  }

  @Override
  public void inject(MyBookOrderActivity myBookOrderActivity) {
    myBookOrderActivityMembersInjector.injectMembers(myBookOrderActivity);
  }

  public static final class Builder {
    private MyBookOrderModule myBookOrderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MyBookOrderComponent build() {
      // The module check runs before the application component check, so the first missing piece
      // is the one reported.
      if (myBookOrderModule == null) {
        throw new IllegalStateException(
            MyBookOrderModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyBookOrderComponent(this);
    }

    public Builder myBookOrderModule(MyBookOrderModule myBookOrderModule) {
      // Rejects null at once, so build() sees only unset or non-null values.
      this.myBookOrderModule = Preconditions.checkNotNull(myBookOrderModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
