/*
 * Implements AttendanceOperateComponent with a single binding. The Builder gathers an
 * AttendanceOperateModule and an ApplicationComponent, build checks both, and initialize wraps the
 * module's presenter factory in DoubleCheck. The members injector that inject delegates to is then
 * built from that one provider. The same presenter instance therefore goes to every activity
 * injected through one component.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.module.AttendanceOperateModule;
import com.dorderel.wuhaienterprise.injector.module.AttendanceOperateModule_AttendanceOperatePresenterFactory;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceOperateActivity;
import com.dorderel.wuhaienterprise.view.Attendance.activity.AttendanceOperateActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.AttendanceOperatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAttendanceOperateComponent implements AttendanceOperateComponent {
  private Provider<AttendanceOperatePresenter> attendanceOperatePresenterProvider;

  private MembersInjector<AttendanceOperateActivity> attendanceOperateActivityMembersInjector;

  private DaggerAttendanceOperateComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Reads the module from the builder and memoizes its presenter. The first get runs the
    // factory, and each later get returns the stored instance.
    this.attendanceOperatePresenterProvider = DoubleCheck.provider(AttendanceOperateModule_AttendanceOperatePresenterFactory.create(builder.attendanceOperateModule));

    // Built from the presenter provider assigned just above, so the two assignments must keep this
    // order.
    this.attendanceOperateActivityMembersInjector =
        AttendanceOperateActivity_MembersInjector.create(attendanceOperatePresenterProvider);
  }

  @Override
  public void inject(AttendanceOperateActivity attendanceOperateActivity) {
    // Repeated calls on one component reuse the presenter created for the first call.
    attendanceOperateActivityMembersInjector.injectMembers(attendanceOperateActivity);
  }

  public static final class Builder {
    private AttendanceOperateModule attendanceOperateModule;

    private ApplicationComponent applicationComponent;
  
    private Builder() {}
  
    /**
     * Throws IllegalStateException naming AttendanceOperateModule, or else ApplicationComponent,
     * when it is unset. The module is checked first.
     */
    public AttendanceOperateComponent build() {

      if(attendanceOperateModule == null) { throw new IllegalStateException(AttendanceOperateModule.class.getCanonicalName() + " must be set");
      }

      if(applicationComponent == null) { throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAttendanceOperateComponent(this);
    }
  
    public Builder attendanceOperateModule(AttendanceOperateModule attendanceOperateModule) {
      // Rejects null with NullPointerException at set time. Calling it again replaces the earlier
      // module.
      this.attendanceOperateModule = Preconditions.checkNotNull(attendanceOperateModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
