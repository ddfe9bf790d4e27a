/*
 * Implements AttendanceChooseComponent. The Builder takes an AttendanceChooseModule and an
 * ApplicationComponent, build refuses to continue unless both are present, and the constructor
 * wires providers once through initialize. The presenter and the people adapter are each memoized
 * with DoubleCheck, so one component hands the same two instances to every activity it injects.
 * inject delegates to a members injector built from those providers.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.AttendanceChooseModule;
import com.dorderel.wuhaienterprise.injector.module.AttendanceChooseModule_ChoosePeopleAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.AttendanceChooseModule_ChooseSPresenterFactory;
import com.dorderel.wuhaienterprise.view.choosePeople.AttendanceChooseActivity;
import com.dorderel.wuhaienterprise.view.choosePeople.AttendanceChooseActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.choosePeople.presenter.AttendanceChoosePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAttendanceChooseComponent implements AttendanceChooseComponent {
  private Provider<AttendanceChoosePresenter> chooseSPresenterProvider;

  private Provider<BaseQuickAdapter> choosePeopleAdapterProvider;

  private MembersInjector<AttendanceChooseActivity> attendanceChooseActivityMembersInjector;

  private DaggerAttendanceChooseComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The factory reads builder.attendanceChooseModule, so build must have confirmed it non-null
    // before the constructor runs. After the first get, the same AttendanceChoosePresenter is
    // reused.
    this.chooseSPresenterProvider = DoubleCheck.provider(AttendanceChooseModule_ChooseSPresenterFactory.create(builder.attendanceChooseModule));

    // Memoized like the presenter, so the adapter is created once per component, on its first
    // request, not once per inject call.
    this.choosePeopleAdapterProvider = DoubleCheck.provider(AttendanceChooseModule_ChoosePeopleAdapterFactory.create(builder.attendanceChooseModule));

    // Captures both providers, so it has to come after they are assigned. Swapping the order would
    // pass nulls into create.
    this.attendanceChooseActivityMembersInjector =
        AttendanceChooseActivity_MembersInjector.create(chooseSPresenterProvider, choosePeopleAdapterProvider);
  }

  @Override
  public void inject(AttendanceChooseActivity attendanceChooseActivity) {
    // Each call fills the activity's members from the two memoized providers. A new component is
    // needed for fresh instances.
    attendanceChooseActivityMembersInjector.injectMembers(attendanceChooseActivity);
  }

  public static final class Builder {
    private AttendanceChooseModule attendanceChooseModule;

    private ApplicationComponent applicationComponent;
  
    private Builder() {}
  
    /**
     * Throws IllegalStateException with the canonical name of whichever requirement is missing,
     * checking the module first.
     */
    public AttendanceChooseComponent build() {

      if(attendanceChooseModule == null) { throw new IllegalStateException(AttendanceChooseModule.class.getCanonicalName() + " must be set");
      }

      if(applicationComponent == null) { throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAttendanceChooseComponent(this);
    }
  
    public Builder attendanceChooseModule(AttendanceChooseModule attendanceChooseModule) {
      // Passing null throws NullPointerException here, immediately, instead of surfacing later in
      // build.
      this.attendanceChooseModule = Preconditions.checkNotNull(attendanceChooseModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
