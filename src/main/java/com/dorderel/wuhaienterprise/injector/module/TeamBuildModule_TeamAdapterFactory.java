/*
 * Gives the injector the TeamBuildAdapter from TeamBuildModule.teamAdapter(), typed as
 * BaseQuickAdapter. It delegates on every get() and keeps no adapter itself.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeamBuildModule_TeamAdapterFactory implements Factory<BaseQuickAdapter> {
  private final TeamBuildModule module;

  public TeamBuildModule_TeamAdapterFactory(TeamBuildModule module) {
    this.module = module;
  }

  @Override
  public BaseQuickAdapter get() {
    // Null from the module becomes an immediate NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.teamAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseQuickAdapter> create(TeamBuildModule module) {
    return new TeamBuildModule_TeamAdapterFactory(module);
  }
}
