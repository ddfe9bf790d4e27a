/*
 * Provides TeamBuildPresenter instances by forwarding each get() to
 * TeamBuildModule.teamPresenter(). Each presenter is therefore built with that module's activity
 * and its single params map.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.view.teamBuild.presenter.TeamBuildPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeamBuildModule_TeamPresenterFactory
    implements Factory<TeamBuildPresenter> {
  private final TeamBuildModule module;

  public TeamBuildModule_TeamPresenterFactory(TeamBuildModule module) {
    this.module = module;
  }

  @Override
  public TeamBuildPresenter get() {
    // Rejects a null presenter with a NullPointerException rather than injecting it.
    return Preconditions.checkNotNull(
        module.teamPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TeamBuildPresenter> create(TeamBuildModule module) {
    return new TeamBuildModule_TeamPresenterFactory(module);
  }
}
