/*
 * Factory that hands out ChoosePeoplePresenter instances by delegating to a ChoosePeopleModule.
 * The static create method is a shortcut for the constructor.
 */
package com.dorderel.wuhaienterprise.view.choosePeople;

import com.dorderel.wuhaienterprise.view.choosePeople.presenter.ChoosePeoplePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 这个代码真实项目里是编译后自动生成的
 */
public final class ChoosePeopleModule_ProvideAllUserPresenterFactory implements Factory<ChoosePeoplePresenter> {

    private final ChoosePeopleModule module;

    public ChoosePeopleModule_ProvideAllUserPresenterFactory(ChoosePeopleModule module) {
        this.module = module;
    }

    @Override
    public ChoosePeoplePresenter get() {
        // Calls the module anew on every get and holds no instance itself; a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAllUserPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }


    public static Factory<ChoosePeoplePresenter> create(ChoosePeopleModule module) {
        return new ChoosePeopleModule_ProvideAllUserPresenterFactory(module);
    }
}
