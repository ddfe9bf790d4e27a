/*
 * Dagger module that gives the approval screen its presenter and list adapter, both built from the
 * one ApproveFragment passed to the constructor.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.ApproveAdapter;
import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.view.Attendance.activity.ApproveFragment;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.ApprovePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ApproveFragmentModule {

    private final ApproveFragment fragment;

    public ApproveFragmentModule(ApproveFragment fragment) {
        this.fragment = fragment;
    }
    @PerFragment
    @Provides
    public ApprovePresenter approvePresenter(){
        // Each call creates a new presenter around the same fragment.
        return new ApprovePresenter(fragment);
    }

    @PerFragment
    @Provides
    public BaseQuickAdapter approveAdapter(){
        // getActivity() returns null while the fragment is detached, so this adapter should be
        // provided only after attachment.
        return new ApproveAdapter(fragment.getActivity());
    }
}
