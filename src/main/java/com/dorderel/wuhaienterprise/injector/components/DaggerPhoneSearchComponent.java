/*
 * Supplies a PhoneSearchActivity with a PhoneSearchPresenter and an adapter, both made by one
 * PhoneSearchModule. The sequence is builder(), both setters, build(), then inject(activity).
 * build() checks that the module and the ApplicationComponent are set, and the constructor's
 * initialize creates two caching providers and the members injector that takes them, so the
 * objects are created only at the first injection and reused for later ones through the same
 * component.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.PhoneSearchModule;
import com.dorderel.wuhaienterprise.injector.module.PhoneSearchModule_PhoneSearchAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.PhoneSearchModule_PhoneSearchPresenterFactory;
import com.dorderel.wuhaienterprise.view.home.phone.PhoneSearchPresenter;
import com.dorderel.wuhaienterprise.view.home.phone.activity.PhoneSearchActivity;
import com.dorderel.wuhaienterprise.view.home.phone.activity.PhoneSearchActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhoneSearchComponent implements PhoneSearchComponent
{
    private Provider<PhoneSearchPresenter> phoneSearchPresenterProvider;

    private Provider<BaseQuickAdapter> phoneSearchAdapterProvider;

    private MembersInjector<PhoneSearchActivity> phoneSearchActivityMembersInjector;

    private DaggerPhoneSearchComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The presenter is made by the module on first request, and DoubleCheck returns that same
        // presenter to any later activity injected through this component.
        this.phoneSearchPresenterProvider =
                DoubleCheck.provider(
                        PhoneSearchModule_PhoneSearchPresenterFactory.create(builder.phoneSearchModule));

        // This provider caches the adapter separately, so the presenter and the adapter each get
        // their own single instance.
        this.phoneSearchAdapterProvider =
                DoubleCheck.provider(
                        PhoneSearchModule_PhoneSearchAdapterFactory.create(builder.phoneSearchModule));

        // Both providers must be assigned before this call, and they are passed in create's order,
        // presenter then adapter.
        this.phoneSearchActivityMembersInjector =
                PhoneSearchActivity_MembersInjector.create(
                        phoneSearchPresenterProvider, phoneSearchAdapterProvider);
    }

    @Override
    public void inject(PhoneSearchActivity phoneSearchActivity) {
        phoneSearchActivityMembersInjector.injectMembers(phoneSearchActivity);
    }

    public static final class Builder {
        private PhoneSearchModule phoneSearchModule;

        private ApplicationComponent applicationComponent;

        private Builder() {}

        public PhoneSearchComponent build() {
            // The module is checked first, so with neither input set the exception names only
            // PhoneSearchModule.
            if (phoneSearchModule == null) {
                throw new IllegalStateException(PhoneSearchModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPhoneSearchComponent(this);
        }

        public Builder phoneSearchModule(PhoneSearchModule phoneSearchModule) {
            // Rejects null here instead of letting it surface later at build().
            this.phoneSearchModule = Preconditions.checkNotNull(phoneSearchModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
