/*
 * Builds ManagerNoticeActivity's injector from a ManagerNoticeModule. Construction goes through
 * the builder, which demands both the module and a parent ApplicationComponent. initialize then
 * wraps the module's presenter and adapter factories in DoubleCheck and hands those providers to
 * the members injector. Each inject forwards to that injector, so activities injected through one
 * component instance share one presenter and one adapter, while a fresh component from a new
 * module creates fresh ones.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.ManagerNoticeModule;
import com.dorderel.wuhaienterprise.injector.module.ManagerNoticeModule_ManagerNoticeAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.ManagerNoticeModule_ManagerNoticePresenterFactory;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerNoticeActivity;
import com.dorderel.wuhaienterprise.view.Manager.activity.ManagerNoticeActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.presenter.manager.ManagerNoticePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one ManagerNoticePresenter and one adapter for the life of this component, both handed to
 * ManagerNoticeActivity on inject.
 */
public final class DaggerManagerNoticeComponent implements ManagerNoticeComponent {
  private Provider<ManagerNoticePresenter> managerNoticePresenterProvider;

  private Provider<BaseQuickAdapter> managerNoticeAdapterProvider;

  private MembersInjector<ManagerNoticeActivity> managerNoticeActivityMembersInjector;

  private DaggerManagerNoticeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck stores the first result, so the module's presenter factory runs at most once for
    // this component.
    this.managerNoticePresenterProvider =
        DoubleCheck.provider(ManagerNoticeModule_ManagerNoticePresenterFactory.create(builder.managerNoticeModule));
    this.managerNoticeAdapterProvider =
        DoubleCheck.provider(ManagerNoticeModule_ManagerNoticeAdapterFactory.create(builder.managerNoticeModule));
    // Must follow the two provider assignments, because create receives those providers as
    // arguments.
    this.managerNoticeActivityMembersInjector =
        ManagerNoticeActivity_MembersInjector.create(managerNoticePresenterProvider, managerNoticeAdapterProvider);
  }

  @Override
  public void inject(ManagerNoticeActivity activity) {
    // The activity's injected fields remain unset until this call, so run it before they are read.
    managerNoticeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ManagerNoticeModule managerNoticeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks both inputs before the constructor runs, throwing IllegalStateException with the
     * missing type's name.
     */
    public ManagerNoticeComponent build() {
      if (managerNoticeModule == null) {
        throw new IllegalStateException(ManagerNoticeModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerManagerNoticeComponent(this);
    }

    public Builder managerNoticeModule(ManagerNoticeModule managerNoticeModule) {
      // Null is rejected here with a NullPointerException, which leaves build to catch only a
      // setter that was never called.
      this.managerNoticeModule = Preconditions.checkNotNull(managerNoticeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Required by build even though initialize reads only the module.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
