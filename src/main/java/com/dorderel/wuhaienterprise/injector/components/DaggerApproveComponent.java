/*
 * Implements ApproveComponent. The Builder collects an ApproveFragmentModule and an
 * ApplicationComponent, build checks that both are set, and the private constructor wires the
 * providers once. The presenter and adapter providers are each wrapped in DoubleCheck, so one
 * component instance creates at most one presenter and one adapter. Every inject call passes the
 * fragment to a members injector that reads from those two providers.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.ApproveFragmentModule;
import com.dorderel.wuhaienterprise.injector.module.ApproveFragmentModule_ApproveAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.ApproveFragmentModule_ApprovePresenterFactory;
import com.dorderel.wuhaienterprise.view.Attendance.activity.ApproveFragment;
import com.dorderel.wuhaienterprise.view.Attendance.activity.ApproveFragment_MembersInjector;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.ApprovePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApproveComponent implements ApproveComponent {
  private Provider<ApprovePresenter> approvePresenterProvider;

  private Provider<BaseQuickAdapter> approveAdapterProvider;

  private MembersInjector<ApproveFragment> approveFragmentMembersInjector;

  private DaggerApproveComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // DoubleCheck runs the module factory on the first get and returns that same instance on every
    // later get, guarding the first creation with locking.
    this.approvePresenterProvider = DoubleCheck.provider(ApproveFragmentModule_ApprovePresenterFactory.create(builder.approveFragmentModule));

    this.approveAdapterProvider = DoubleCheck.provider(ApproveFragmentModule_ApproveAdapterFactory.create(builder.approveFragmentModule));

    // Takes both providers, so they must be assigned before this line. Moving it above them would
    // hand the injector null providers.
    this.approveFragmentMembersInjector =
        ApproveFragment_MembersInjector.create(approvePresenterProvider, approveAdapterProvider);
  }

  @Override
  public void inject(ApproveFragment approveFragment) {
    // Injecting a second fragment with the same component gives it the same presenter and adapter
    // instances as the first.
    approveFragmentMembersInjector.injectMembers(approveFragment);
  }

  public static final class Builder {
    private ApproveFragmentModule approveFragmentModule;

    private ApplicationComponent applicationComponent;
  
    private Builder() {}
  
    /**
     * Throws IllegalStateException naming the missing type, checking the module before the parent
     * component, so a builder missing both reports the module.
     */
    public ApproveComponent build() {

      if(approveFragmentModule == null) { throw new IllegalStateException(ApproveFragmentModule.class.getCanonicalName() + " must be set");
      }

      if(applicationComponent == null) { throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApproveComponent(this);
    }
  
    public Builder approveFragmentModule(ApproveFragmentModule approveFragmentModule) {
      // checkNotNull rejects null at set time with NullPointerException, so build's null check
      // only catches a setter that was never called.
      this.approveFragmentModule = Preconditions.checkNotNull(approveFragmentModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
