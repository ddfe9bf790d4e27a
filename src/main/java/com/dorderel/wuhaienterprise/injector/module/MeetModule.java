/*
 * Dagger module giving one MeetFragment its MeetListPresenter and MeetListAdapter through the
 * MeetModule_ factories; @PerFragment lets a fragment-scoped component keep a single instance of
 * each.
 */
package com.dorderel.wuhaienterprise.injector.module;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dorderel.wuhaienterprise.adapter.MeetListAdapter;
import com.dorderel.wuhaienterprise.injector.PerFragment;
import com.dorderel.wuhaienterprise.view.Manager.meeting.activity.MeetFragment;
import com.dorderel.wuhaienterprise.view.presenter.manager.meet.MeetListPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the presenter and the list adapter of one MeetFragment.
 */
@Module
public class MeetModule {

    private final MeetFragment fragment;
    private final String meetType;

    /** meetType "0" is the user's meetings, "1" those they manage. */
    public MeetModule(MeetFragment fragment, String meetType) {
        this.fragment = fragment;
        this.meetType = meetType;
    }

    @PerFragment
    @Provides
    public MeetListPresenter meetListPresenter() {
        // The presenter is handed the fragment itself, not its activity.
        return new MeetListPresenter(fragment);
    }

    @PerFragment
    @Provides
    public BaseQuickAdapter meetListAdapter() {
        // The adapter is built on the host activity, which getActivity() returns only after the
        // fragment is attached.
        return new MeetListAdapter(fragment.getActivity());
    }
}
