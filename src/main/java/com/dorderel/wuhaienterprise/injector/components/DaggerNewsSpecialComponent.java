/*
 * Injects a SpecialFragment with a VideoSpecialPresenter and an adapter, both made by one
 * NewsSpecialModule. The Builder holds that module and an ApplicationComponent, and build() fails
 * unless both are present. initialize turns the module's two factories into caching providers for
 * the fragment's members injector, and inject(fragment) uses that injector, so the objects appear
 * only at the first injection.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.NewsSpecialModule;
import com.dorderel.wuhaienterprise.injector.module.NewsSpecialModule_NewsSpecialAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.NewsSpecialModule_SpecialPresenterFactory;
import com.dorderel.wuhaienterprise.view.videoNews.activity.SpecialFragment;
import com.dorderel.wuhaienterprise.view.videoNews.activity.SpecialFragment_MembersInjector;
import com.dorderel.wuhaienterprise.view.videoNews.presenter.VideoSpecialPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewsSpecialComponent implements NewsSpecialComponent {
  private Provider<VideoSpecialPresenter> specialPresenterProvider;

  private Provider<BaseQuickAdapter> newsSpecialAdapterProvider;

  private MembersInjector<SpecialFragment> specialFragmentMembersInjector;

  private DaggerNewsSpecialComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The presenter is made once per component, on first request, and reused by every fragment
    // injected through it.
    this.specialPresenterProvider =
        DoubleCheck.provider(
            NewsSpecialModule_SpecialPresenterFactory.create(builder.newsSpecialModule));

    // The adapter has its own cache, built from the same module instance as the presenter.
    this.newsSpecialAdapterProvider =
        DoubleCheck.provider(
            NewsSpecialModule_NewsSpecialAdapterFactory.create(builder.newsSpecialModule));

    // Both providers must be set before this line; they are passed presenter then adapter.
    this.specialFragmentMembersInjector =
        SpecialFragment_MembersInjector.create(specialPresenterProvider, newsSpecialAdapterProvider);
  }

  @Override
  public void inject(SpecialFragment specialFragment) {
    specialFragmentMembersInjector.injectMembers(specialFragment);
  }

  public static final class Builder {
    private NewsSpecialModule newsSpecialModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public NewsSpecialComponent build() {
      // Reports the first missing input, the module before the application component.
      if (newsSpecialModule == null) {
        throw new IllegalStateException(
            NewsSpecialModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsSpecialComponent(this);
    }

    public Builder newsSpecialModule(NewsSpecialModule newsSpecialModule) {
      // Null is refused at this call, so a set field is always a real module.
      this.newsSpecialModule = Preconditions.checkNotNull(newsSpecialModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
