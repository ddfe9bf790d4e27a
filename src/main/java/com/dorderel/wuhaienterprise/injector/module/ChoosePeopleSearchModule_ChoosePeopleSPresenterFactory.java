/*
 * Dagger factory that builds a ChoosePeopleSearchPresenter on each get() through
 * ChoosePeopleSearchModule.choosePeopleSPresenter(), so every call yields a new presenter sharing
 * the module's activity and params map.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.choosePeople.presenter.ChoosePeopleSearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoosePeopleSearchModule_ChoosePeopleSPresenterFactory
    implements Factory<ChoosePeopleSearchPresenter> {
  private final ChoosePeopleSearchModule module;

  public ChoosePeopleSearchModule_ChoosePeopleSPresenterFactory(ChoosePeopleSearchModule module) {
    this.module = module;
  }

  @Override
  public ChoosePeopleSearchPresenter get() {
    // A null result from the provider becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.choosePeopleSPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChoosePeopleSearchPresenter> create(ChoosePeopleSearchModule module) {
    return new ChoosePeopleSearchModule_ChoosePeopleSPresenterFactory(module);
  }
}
