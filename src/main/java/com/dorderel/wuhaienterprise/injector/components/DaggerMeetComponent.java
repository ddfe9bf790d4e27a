/*
 * Builds MeetFragment's injector from a MeetModule. build checks that the module and the parent
 * ApplicationComponent were set, and initialize turns the module's two factories into DoubleCheck
 * providers shared by the members injector. Repeated inject calls on the same component therefore
 * hand out the same MeetListPresenter and adapter, while a component built with a new module
 * yields new instances.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.MeetModule;
import com.dorderel.wuhaienterprise.injector.module.MeetModule_MeetListAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.MeetModule_MeetListPresenterFactory;
import com.dorderel.wuhaienterprise.view.Manager.meeting.activity.MeetFragment;
import com.dorderel.wuhaienterprise.view.Manager.meeting.activity.MeetFragment_MembersInjector;
import com.dorderel.wuhaienterprise.view.presenter.manager.meet.MeetListPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one MeetListPresenter and one adapter for the life of this component, both handed to
 * MeetFragment on inject.
 */
public final class DaggerMeetComponent implements MeetComponent {
  private Provider<MeetListPresenter> meetListPresenterProvider;

  private Provider<BaseQuickAdapter> meetListAdapterProvider;

  private MembersInjector<MeetFragment> meetFragmentMembersInjector;

  private DaggerMeetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The first get runs the module factory, and later gets return the cached presenter.
    this.meetListPresenterProvider = DoubleCheck.provider(MeetModule_MeetListPresenterFactory.create(builder.meetModule));
    this.meetListAdapterProvider = DoubleCheck.provider(MeetModule_MeetListAdapterFactory.create(builder.meetModule));
    // Needs both providers already assigned, since create takes them as arguments.
    this.meetFragmentMembersInjector = MeetFragment_MembersInjector.create(meetListPresenterProvider, meetListAdapterProvider);
  }

  @Override
  public void inject(MeetFragment meetFragment) {
    // Sets the fragment's injected fields, which are unset before this call.
    meetFragmentMembersInjector.injectMembers(meetFragment);
  }

  public static final class Builder {
    private MeetModule meetModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A skipped setter fails here with IllegalStateException naming the missing type, before any
     * provider exists.
     */
    public MeetComponent build() {
      if (meetModule == null) {
        throw new IllegalStateException(MeetModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMeetComponent(this);
    }

    public Builder meetModule(MeetModule meetModule) {
      // A null argument throws at once, so build only sees a module that was set.
      this.meetModule = Preconditions.checkNotNull(meetModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
