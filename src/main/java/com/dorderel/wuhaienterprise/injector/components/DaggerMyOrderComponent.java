/*
 * Builds what a MyOrderActivity needs: a MyOrderPresenter and a list adapter, both produced by one
 * MyOrderModule. Usage runs builder(), then setting the module and an ApplicationComponent, then
 * build(), then inject(activity). initialize creates a caching provider for each object and
 * combines them in the activity's members injector, so the objects are made lazily at the first
 * injection and kept for the life of this component.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.MyOrderModule;
import com.dorderel.wuhaienterprise.injector.module.MyOrderModule_MyOrderAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.MyOrderModule_MyOrderPresenterFactory;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.MyOrderActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.MyOrderActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.MyOrderPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyOrderComponent implements MyOrderComponent
{
    private Provider<MyOrderPresenter> myOrderPresenterProvider;

    private Provider<BaseQuickAdapter> myOrderAdapterProvider;

    private MembersInjector<MyOrderActivity> myOrderActivityMembersInjector;

    private DaggerMyOrderComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // DoubleCheck returns the first presenter the factory makes on every later request, so the
        // presenter lives as long as this component rather than one injection.
        this.myOrderPresenterProvider =
                DoubleCheck.provider(
                        MyOrderModule_MyOrderPresenterFactory.create(builder.myOrderModule));

        // This adapter has a separate cache, and both factories draw from the same module.
        this.myOrderAdapterProvider =
                DoubleCheck.provider(MyOrderModule_MyOrderAdapterFactory.create(builder.myOrderModule));

        // Needs both providers already assigned, passed presenter first as create expects.
        this.myOrderActivityMembersInjector =
                MyOrderActivity_MembersInjector.create(myOrderPresenterProvider, myOrderAdapterProvider);
    }

    @Override
    public void inject(MyOrderActivity myOrderActivity) {
        myOrderActivityMembersInjector.injectMembers(myOrderActivity);
    }

    public static final class Builder {
        private MyOrderModule myOrderModule;

        private ApplicationComponent applicationComponent;

        private Builder() {}

        public MyOrderComponent build() {
            // The module is checked first, so with neither input set the message names only the
            // module.
            if (myOrderModule == null) {
                throw new IllegalStateException(MyOrderModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMyOrderComponent(this);
        }

        public Builder myOrderModule(MyOrderModule myOrderModule) {
            // A null module is rejected here with an exception instead of leaving the field unset.
            this.myOrderModule = Preconditions.checkNotNull(myOrderModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
