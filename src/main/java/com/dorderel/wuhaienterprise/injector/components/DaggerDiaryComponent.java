/*
 * Builds DiaryActivity's injector from a DiaryModule. build checks that the module and the parent
 * ApplicationComponent were both set. initialize wraps the module's two factories in DoubleCheck
 * and passes the resulting providers to the members injector. Because of that caching, repeated
 * inject calls on one component get the same DiaryPresenter2 and adapter, and a component built
 * from another module gets its own.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.DiaryModule;
import com.dorderel.wuhaienterprise.injector.module.DiaryModule_DiaryListAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.DiaryModule_DiaryPresenter2Factory;
import com.dorderel.wuhaienterprise.view.Manager.diary.activity.DiaryActivity;
import com.dorderel.wuhaienterprise.view.Manager.diary.activity.DiaryActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.presenter.manager.DiaryPresenter2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one DiaryPresenter2 and one adapter for the life of this component, both handed to
 * DiaryActivity on inject.
 */
public final class DaggerDiaryComponent implements DiaryComponent {
  private Provider<DiaryPresenter2> diaryPresenter2Provider;

  private Provider<BaseQuickAdapter> diaryListAdapterProvider;

  private MembersInjector<DiaryActivity> diaryActivityMembersInjector;

  private DaggerDiaryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The first get calls the module once, and every later get returns that same presenter.
    this.diaryPresenter2Provider = DoubleCheck.provider(DiaryModule_DiaryPresenter2Factory.create(builder.diaryModule));
    this.diaryListAdapterProvider = DoubleCheck.provider(DiaryModule_DiaryListAdapterFactory.create(builder.diaryModule));
    // Created after both providers exist, since it takes them as arguments.
    this.diaryActivityMembersInjector = DiaryActivity_MembersInjector.create(diaryPresenter2Provider, diaryListAdapterProvider);
  }

  @Override
  public void inject(DiaryActivity diaryActivity) {
    // Fills the activity's injected fields, which stay unset until this call.
    diaryActivityMembersInjector.injectMembers(diaryActivity);
  }

  public static final class Builder {
    private DiaryModule diaryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException before construction when either setter was skipped.
     */
    public DiaryComponent build() {
      if (diaryModule == null) {
        throw new IllegalStateException(DiaryModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiaryComponent(this);
    }

    public Builder diaryModule(DiaryModule diaryModule) {
      // A null argument throws right away, so it cannot reach build.
      this.diaryModule = Preconditions.checkNotNull(diaryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
