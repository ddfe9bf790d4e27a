/*
 * Wires a goods-detail activity to its presenter. The Builder collects a module and an application
 * component, and build checks that both are present. initialize then turns the module into a
 * cached presenter provider and hands it to a members injector. Each later inject call sets the
 * activity's injected members from that provider.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dorderel.wuhaienterprise.injector.module.PuHuiGoodsDetailModule;
import com.dorderel.wuhaienterprise.injector.module.PuHuiGoodsDetailModule_GoodsDetailPresenterFactory;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiGoodsDetailActivity;
import com.dorderel.wuhaienterprise.view.tradeUnion.activity.PuHuiGoodsDetailActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.tradeUnion.presenter.PuHuiGoodsDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPuHuiSCGoodaDetailComponent implements PuHuiSCGoodaDetailComponent {
  /**
   * DoubleCheck wraps this provider, so the module's factory runs at most once per component
   * instance and every inject call on it shares that one presenter.
   */
  private Provider<PuHuiGoodsDetailPresenter> goodsDetailPresenterProvider;

  private MembersInjector<PuHuiGoodsDetailActivity> puHuiGoodsDetailActivityMembersInjector;

  private DaggerPuHuiSCGoodaDetailComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.goodsDetailPresenterProvider = DoubleCheck.provider(PuHuiGoodsDetailModule_GoodsDetailPresenterFactory.create(builder.puHuiGoodsDetailModule));
    // This must run after the provider assignment, because create captures the provider reference
    // it receives; with the two lines swapped it would capture null.
    this.puHuiGoodsDetailActivityMembersInjector = PuHuiGoodsDetailActivity_MembersInjector.create(goodsDetailPresenterProvider);
  }

  @Override
  public void inject(PuHuiGoodsDetailActivity activity) {  
    puHuiGoodsDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PuHuiGoodsDetailModule puHuiGoodsDetailModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * Fails fast with an IllegalStateException naming the missing type, such as
     * "...PuHuiGoodsDetailModule must be set", before any wiring happens.
     */
    public PuHuiSCGoodaDetailComponent build() {  
      if (puHuiGoodsDetailModule == null) {
        throw new IllegalStateException(PuHuiGoodsDetailModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPuHuiSCGoodaDetailComponent(this);
    }
  
    public Builder puHuiGoodsDetailModule(PuHuiGoodsDetailModule puHuiGoodsDetailModule) {  
      // checkNotNull rejects a null argument at once with a NullPointerException, so build's null
      // test only catches a setter that was never called.
      this.puHuiGoodsDetailModule = Preconditions.checkNotNull(puHuiGoodsDetailModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
