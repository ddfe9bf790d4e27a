/*
 * Unlike the activity, the root view is built once and cached in mRootView. While mRootView is
 * null, onCreateView inflates, binds, injects and runs initViews; later calls return the cached
 * view. updateViews runs from onViewCreated every time the view is handed out, so a view attached
 * again reloads its data without being rebuilt. onDestroy releases the binding and the cache.
 */
package com.dorderel.wuhaienterprise.view.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.injector.components.ApplicationComponent;
import com.dorderel.wuhaienterprise.utils.SuccinctProgress;
import com.dorderel.wuhaienterprise.widget.ShowEmpty;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Skeleton of every fragment (a framework fragment, as the pagers need): the same steps and the
 * same tip, loading/error and dialog members as {@link BaseActivity}.
 */
public abstract class BaseFragment<T> extends Fragment implements ShowEmpty.OnRetryListener {

    @Inject
    protected T mPresenter;

    /**
     * Shared with subclasses, which look up views in it from initViews onward.
     */
    protected View mRootView;
    private Unbinder unbinder;
    private ShowEmpty emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup steps run only for the first view, so initInjector and initViews run once per
        // instance until onDestroy clears the cache.
        if (mRootView == null) {
            // attachToRoot is false because the framework adds the returned view to container
            // itself.
            mRootView = inflater.inflate(attachLayoutRes(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            emptyLayout = mRootView.findViewById(R.id.empty_layout);
            if (emptyLayout != null) {
                emptyLayout.setRetryListener(this);
            }
            initInjector();
            initViews();
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated, including when the cached root is returned again.
        updateViews(false);
    }

    @Override
    public void onDestroy() {
        // unbinder is null if no view was ever created or an earlier destroy already released it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // a destroyed fragment that is added again (tabs that swap kept instances) builds anew
        mRootView = null;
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

    public ApplicationComponent getAppComponent() {
        // getActivity() is null while detached, so this, showTip, showDialog and openActivity must
        // only be called while the fragment is attached.
        return ((AndroidApplication) getActivity().getApplication()).getAppComponent();
    }

    public void showTip(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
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

    public void showError(String msg, int imageRes) {
        showError(msg);
        if (emptyLayout != null) {
            emptyLayout.setImage(imageRes);
        }
    }

    public void showError(String msg, String buttonText, int visibility) {
        showError(msg);
        if (emptyLayout != null) {
            emptyLayout.setRetryButton(buttonText, visibility);
        }
    }

    public void showDialog(String msg) {
        SuccinctProgress.showSuccinctProgress(getActivity(), msg);
    }

    public void hideDialog() {
        SuccinctProgress.dismiss();
    }

    public void finishRefresh() {
    }

    public void openLogin() {
        // Login opens only when the host is a BaseActivity; any other host, or none, makes this a
        // no-op.
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).openLogin();
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        // The intent is built on the host activity but started from the fragment.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
