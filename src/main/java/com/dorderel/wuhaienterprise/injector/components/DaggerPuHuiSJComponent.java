/*
 * Assembles a fragment's dependencies from one module. The module yields a presenter factory and
 * an adapter factory, each made single-instance by DoubleCheck. Both feed a members injector that
 * inject applies to the fragment. The Builder must receive the module and an application component
 * before build will construct the component.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.PuHuiSJFModule;
import com.dorderel.wuhaienterprise.injector.module.PuHuiSJFModule_NoticeMainAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.PuHuiSJFModule_NoticeMainPresenterFactory;
import com.dorderel.wuhaienterprise.view.home.PuHuiSJPresenter;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiSJFragment;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiSJFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPuHuiSJComponent implements PuHuiSJComponent {
  /**
   * Holds the memoized presenter, created lazily on its first get and reused for the lifetime of
   * this component.
   */
  private Provider<PuHuiSJPresenter> noticeMainPresenterProvider;

  /**
   * Memoized the same way as the presenter; both come from the same module instance that was
   * passed to the Builder.
   */
  private Provider<BaseQuickAdapter> noticeMainAdapterProvider;

  private MembersInjector<PuHuiSJFragment> puHuiSJFragmentMembersInjector;

  private DaggerPuHuiSJComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.noticeMainPresenterProvider = DoubleCheck.provider(PuHuiSJFModule_NoticeMainPresenterFactory.create(builder.puHuiSJFModule));
    this.noticeMainAdapterProvider = DoubleCheck.provider(PuHuiSJFModule_NoticeMainAdapterFactory.create(builder.puHuiSJFModule));
    // The argument order must match the injector's create signature, with the presenter first and
    // then the adapter.
    this.puHuiSJFragmentMembersInjector = PuHuiSJFragment_MembersInjector.create(noticeMainPresenterProvider, noticeMainAdapterProvider);
  }

  @Override
  public void inject(PuHuiSJFragment fragment) {  
    // Every call sets the same two cached objects on whichever fragment it is given.
    puHuiSJFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private PuHuiSJFModule puHuiSJFModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException if either setter was skipped; a Builder with both values set
     * produces a new, independent component on each build call.
     */
    public PuHuiSJComponent build() {  
      if (puHuiSJFModule == null) {
        throw new IllegalStateException(PuHuiSJFModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPuHuiSJComponent(this);
    }
  
    public Builder puHuiSJFModule(PuHuiSJFModule puHuiSJFModule) {  
      // Null is refused right here with a NullPointerException, so build's check only detects a
      // missing call.
      this.puHuiSJFModule = Preconditions.checkNotNull(puHuiSJFModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
