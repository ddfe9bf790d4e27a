package com.dorderel.wuhaienterprise.view.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * The base fragment binds no view of its own; subclasses' bindings chain to it.
 */
public class BaseFragment_ViewBinding implements Unbinder {

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
