/*
 * Provides a video news fragment with a presenter and an adapter. Both are drawn from one module
 * through DoubleCheck-wrapped factories, so each is built at most once per component. initialize
 * connects the providers to a members injector, and inject applies it to the fragment. build
 * rejects a Builder that is missing either the module or the application component.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.VideoNewsModule;
import com.dorderel.wuhaienterprise.injector.module.VideoNewsModule_NewsAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.VideoNewsModule_NewsPresenterFactory;
import com.dorderel.wuhaienterprise.view.videoNews.activity.VideoNewsFragment;
import com.dorderel.wuhaienterprise.view.videoNews.activity.VideoNewsFragment_MembersInjector;
import com.dorderel.wuhaienterprise.view.videoNews.presenter.VideoNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoNewsComponent implements VideoNewsComponent {
  /**
   * Lazily creates the presenter on first use and returns that same instance afterwards, for this
   * component only.
   */
  private Provider<VideoNewsPresenter> newsPresenterProvider;

  /**
   * Cached like the presenter and taken from the same module, so a fragment always receives the
   * adapter tied to this component.
   */
  private Provider<BaseQuickAdapter> newsAdapterProvider;

  private MembersInjector<VideoNewsFragment> videoNewsFragmentMembersInjector;

  private DaggerVideoNewsComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.newsPresenterProvider = DoubleCheck.provider(VideoNewsModule_NewsPresenterFactory.create(builder.videoNewsModule));
    this.newsAdapterProvider = DoubleCheck.provider(VideoNewsModule_NewsAdapterFactory.create(builder.videoNewsModule));
    // The order of statements matters, because create takes the provider fields as they stand at
    // this moment.
    this.videoNewsFragmentMembersInjector = VideoNewsFragment_MembersInjector.create(newsPresenterProvider, newsAdapterProvider);
  }

  @Override
  public void inject(VideoNewsFragment fragment) {  
    // Repeating the call on the same fragment reassigns the same cached objects, so it has no
    // further effect.
    videoNewsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private VideoNewsModule videoNewsModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * Fails with an IllegalStateException naming the first missing value; when both are set, it
     * returns a new component.
     */
    public VideoNewsComponent build() {  
      if (videoNewsModule == null) {
        throw new IllegalStateException(VideoNewsModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoNewsComponent(this);
    }
  
    public Builder videoNewsModule(VideoNewsModule videoNewsModule) {  
      this.videoNewsModule = Preconditions.checkNotNull(videoNewsModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      // checkNotNull turns a null argument into an immediate NullPointerException instead of a
      // later failure in build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
