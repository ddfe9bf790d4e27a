/*
 * Dagger module that keeps the ChoosePeopleActivity handed to its constructor and builds the
 * choose-people presenter around it.
 */
package com.dorderel.wuhaienterprise.view.choosePeople;

import com.dorderel.wuhaienterprise.injector.PerActivity;
import com.dorderel.wuhaienterprise.view.choosePeople.presenter.ChoosePeoplePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ChoosePeopleModule {
    private final ChoosePeopleActivity mView;

    public ChoosePeopleModule(ChoosePeopleActivity view) {
        mView = view;
    }


    /**
     * The PerActivity scope lets a component with that scope reuse one presenter.
     */
    @PerActivity
    @Provides
    public ChoosePeoplePresenter provideAllUserPresenter() {
        return new ChoosePeoplePresenter(mView);
    }
}
