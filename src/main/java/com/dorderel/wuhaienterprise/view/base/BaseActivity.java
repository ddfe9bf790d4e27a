/*
 * Subclasses supply attachLayoutRes and override any of the three hooks, which onCreate runs once
 * per creation. The empty layout's retry reruns updateViews(false). The public tip, loading, error
 * and dialog members give other classes one set of calls for feedback on any screen, whether or
 * not its layout has an empty view.
 */
package com.dorderel.wuhaienterprise.view.base;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.injector.components.ApplicationComponent;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.SuccinctProgress;
import com.dorderel.wuhaienterprise.view.home.activity.LoginActivity;
import com.dorderel.wuhaienterprise.widget.ShowEmpty;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Skeleton of every screen: sets the layout, binds the views, injects, builds the views and loads
 * the data, in that order. Tips, the loading/error view (an {@code empty_layout} in the layout,
 * or a toast where there is none), the progress dialog and the way back to login live here.
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements ShowEmpty.OnRetryListener {

    /**
     * Only set when a subclass injects from initInjector; screens that build their own presenter,
     * such as the meeting and task details, leave it null.
     */
    @Inject
    protected T mPresenter;

    private Unbinder unbinder;
    private ShowEmpty emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        // Binding must follow setContentView so the views exist, and must come before initViews,
        // where subclasses use the bound fields.
        unbinder = ButterKnife.bind(this);
        // The empty layout is optional; every later use checks it for null.
        emptyLayout = findViewById(R.id.empty_layout);
        if (emptyLayout != null) {
            emptyLayout.setRetryListener(this);
        }
        // Injection comes before initViews and updateViews so a subclass can use mPresenter in
        // both.
        initInjector();
        initViews();
        updateViews(false);
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the views are unbound, so a dialog still showing
        // does not outlive the screen.
        hideDialog();
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int attachLayoutRes();

    protected void initInjector() {
    }

    protected void initViews() {
    }

    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void onRetry() {
        updateViews(false);
    }

    /**
     * The cast requires the app's application class to be AndroidApplication.
     */
    public ApplicationComponent getAppComponent() {
        return ((AndroidApplication) getApplication()).getAppComponent();
    }

    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(ShowEmpty.STATUS_LOADING);
        }
    }

    public void hideLoading() {
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(ShowEmpty.STATUS_HIDE);
        }
    }

    public void showError(String msg) {
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(ShowEmpty.STATUS_ERROR, msg);
        } else {
            showTip(msg);
        }
    }

    /**
     * The image is only changed when an empty layout exists; without one only the toast appears.
     */
    public void showError(String msg, int imageRes) {
        showError(msg);
        if (emptyLayout != null) {
            emptyLayout.setImage(imageRes);
        }
    }

    /** The retry button reads buttonText and takes visibility (View.VISIBLE / View.GONE). */
    public void showError(String msg, String buttonText, int visibility) {
        showError(msg);
        if (emptyLayout != null) {
            emptyLayout.setRetryButton(buttonText, visibility);
        }
    }

    public void showDialog(String msg) {
        SuccinctProgress.showSuccinctProgress(this, msg);
    }

    public void hideDialog() {
        SuccinctProgress.dismiss();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void finishRefresh() {
    }

    /** Clears the stored session and starts over at the login screen. */
    public void openLogin() {
        PreferencesUtil.clear(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so pressing back on login
        // leaves the app instead of reaching this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The child's result comes back to this activity's onActivityResult under requestCode.
     */
    public void startForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Uses framework fragments to match BaseFragment. commit() runs later, so the fragment is not
     * yet attached when this returns.
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        getFragmentManager().beginTransaction().add(containerViewId, fragment, tag).commit();
    }

    protected void replaceFragment(int containerViewId, Fragment fragment, String tag) {
        getFragmentManager().beginTransaction().replace(containerViewId, fragment, tag).commit();
    }

    /** Draws the status bar over a colour or picture resource. */
    public void setStatus(int res) {
        // Without this flag setStatusBarColor has no effect; the transparent bar then lets the
        // decor background res show behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setBackgroundResource(res);
    }
}
