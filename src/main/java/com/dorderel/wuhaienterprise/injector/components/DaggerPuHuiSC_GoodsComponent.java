/*
 * Builds the object graph for a goods fragment. The Builder takes a fragment module and an
 * application component, and build refuses to go on unless both are set. initialize derives two
 * cached providers from the single module, one for a presenter and one for a list adapter. A
 * members injector holds both providers, and inject uses it to fill the fragment's fields.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.PuHuiSC_GoodsFragmentModule;
import com.dorderel.wuhaienterprise.injector.module.PuHuiSC_GoodsFragmentModule_ChildAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.PuHuiSC_GoodsFragmentModule_ChildPresenterFactory;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiSC_GoodsFragment;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiSC_GoodsFragment_MembersInjector;
import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.PuHuiSC_GoodsFragmentPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPuHuiSC_GoodsComponent implements PuHuiSC_GoodsComponent {
  /**
   * Cached through DoubleCheck, so repeated inject calls on one component get the same presenter
   * object.
   */
  private Provider<PuHuiSC_GoodsFragmentPresenter> childPresenterProvider;

  /**
   * Uses the raw BaseQuickAdapter type and is also cached, so every fragment injected through this
   * component shares one adapter instance.
   */
  private Provider<BaseQuickAdapter> childAdapterProvider;

  private MembersInjector<PuHuiSC_GoodsFragment> puHuiSC_GoodsFragmentMembersInjector;

  private DaggerPuHuiSC_GoodsComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.childPresenterProvider = DoubleCheck.provider(PuHuiSC_GoodsFragmentModule_ChildPresenterFactory.create(builder.puHuiSC_GoodsFragmentModule));
    this.childAdapterProvider = DoubleCheck.provider(PuHuiSC_GoodsFragmentModule_ChildAdapterFactory.create(builder.puHuiSC_GoodsFragmentModule));
    // Both providers must be assigned before this line, because create receives whatever
    // references the fields hold at this moment.
    this.puHuiSC_GoodsFragmentMembersInjector = PuHuiSC_GoodsFragment_MembersInjector.create(childPresenterProvider, childAdapterProvider);
  }

  @Override
  public void inject(PuHuiSC_GoodsFragment fragment) {  
    // Delegates entirely to the injector, so a second call on the same component reuses the cached
    // presenter and adapter instead of creating new ones.
    puHuiSC_GoodsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private PuHuiSC_GoodsFragmentModule puHuiSC_GoodsFragmentModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * The module is checked first, so when neither value is set the error message names the module
     * type.
     */
    public PuHuiSC_GoodsComponent build() {  
      if (puHuiSC_GoodsFragmentModule == null) {
        throw new IllegalStateException(PuHuiSC_GoodsFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPuHuiSC_GoodsComponent(this);
    }
  
    public Builder puHuiSC_GoodsFragmentModule(PuHuiSC_GoodsFragmentModule puHuiSC_GoodsFragmentModule) {  
      this.puHuiSC_GoodsFragmentModule = Preconditions.checkNotNull(puHuiSC_GoodsFragmentModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
