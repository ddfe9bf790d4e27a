package com.dorderel.wuhaienterprise.view.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * The base screen binds no view of its own; subclasses' bindings chain to it.
 */
public class BaseActivity_ViewBinding implements Unbinder {

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
