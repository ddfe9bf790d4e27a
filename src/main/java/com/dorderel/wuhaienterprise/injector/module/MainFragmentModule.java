/*
 * Dagger module with one provider, which builds a MainFragmentPresenter around the MainFragment
 * passed to the constructor.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.view.home.MainFragmentPresenter;
import com.dorderel.wuhaienterprise.view.home.activity.MainFragment;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

@Module
public class MainFragmentModule {
    HashMap params;
    private final MainFragment mainFragment;
    public MainFragmentModule(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @PerFragment
    @Provides
    public MainFragmentPresenter mainPresenter(){
        // Each call creates a new presenter bound to the same fragment.
        return new MainFragmentPresenter(mainFragment);
    }
}
