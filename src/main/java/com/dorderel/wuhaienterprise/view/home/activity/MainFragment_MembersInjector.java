/*
 * Sets the home fragment's presenter from its Dagger provider by calling the shared base fragment
 * injector.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import com.dorderel.wuhaienterprise.view.base.BaseFragment_MembersInjector;
import com.dorderel.wuhaienterprise.view.home.MainFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the home fragment's presenter through the base fragment injector.
 */
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainFragmentPresenter> mPresenterProvider;

  public MainFragment_MembersInjector(Provider<MainFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<MainFragmentPresenter> mPresenterProvider) {
    return new MainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // A null target fails at once, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns mPresenter in the base fragment, so MainFragment declares no field of its own for
    // it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
