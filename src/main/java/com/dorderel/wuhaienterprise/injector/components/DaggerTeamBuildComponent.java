/*
 * Supplies a team-building activity with a presenter and a list adapter. Both come from one module
 * through factories wrapped in DoubleCheck, so each is created once per component. initialize
 * wires them into a members injector, and inject fills the activity's fields with them. The
 * Builder requires the module and an application component to be set before build succeeds.
 */
package com.dorderel.wuhaienterprise.injector.components;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.injector.module.TeamBuildModule;
import com.dorderel.wuhaienterprise.injector.module.TeamBuildModule_TeamAdapterFactory;
import com.dorderel.wuhaienterprise.injector.module.TeamBuildModule_TeamPresenterFactory;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamBuildingActivity;
import com.dorderel.wuhaienterprise.view.teamBuild.activity.TeamBuildingActivity_MembersInjector;
import com.dorderel.wuhaienterprise.view.teamBuild.presenter.TeamBuildPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTeamBuildComponent implements TeamBuildComponent {
  /**
   * The DoubleCheck wrapper makes the presenter a per-component singleton, built on first request.
   */
  private Provider<TeamBuildPresenter> teamPresenterProvider;

  /**
   * Also a per-component singleton, so injecting two activities with one component would give them
   * the same adapter.
   */
  private Provider<BaseQuickAdapter> teamAdapterProvider;

  private MembersInjector<TeamBuildingActivity> teamBuildingActivityMembersInjector;

  private DaggerTeamBuildComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.teamPresenterProvider = DoubleCheck.provider(TeamBuildModule_TeamPresenterFactory.create(builder.teamBuildModule));
    this.teamAdapterProvider = DoubleCheck.provider(TeamBuildModule_TeamAdapterFactory.create(builder.teamBuildModule));
    // Needs both providers already assigned, since the injector keeps the exact references passed
    // to create.
    this.teamBuildingActivityMembersInjector = TeamBuildingActivity_MembersInjector.create(teamPresenterProvider, teamAdapterProvider);
  }

  @Override
  public void inject(TeamBuildingActivity activity) {  
    // Applies the injector to the activity; nothing is validated here, because build has already
    // enforced its preconditions.
    teamBuildingActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TeamBuildModule teamBuildModule;
  
    private ApplicationComponent applicationComponent;
  
    private Builder() {  
    }
  
    /**
     * Checks the module before the application component, so a Builder with only the application
     * component set fails naming TeamBuildModule.
     */
    public TeamBuildComponent build() {  
      if (teamBuildModule == null) {
        throw new IllegalStateException(TeamBuildModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeamBuildComponent(this);
    }
  
    public Builder teamBuildModule(TeamBuildModule teamBuildModule) {  
      // Passing null throws a NullPointerException immediately and leaves the Builder unchanged.
      this.teamBuildModule = Preconditions.checkNotNull(teamBuildModule);
      return this;
    }
  
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
