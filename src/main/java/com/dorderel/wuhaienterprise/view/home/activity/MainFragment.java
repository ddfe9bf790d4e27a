/*
 * Drives the home screen: updateViews sends a set of requests through the injected presenter,
 * which answers through the public methods here, each filling one part of the screen. Empty
 * adapters are attached in initViews and filled as replies arrive, so replies can come in any
 * order. The merchant flow runs from the scan tile through MerchantPay: the typed code goes to
 * mPresenter.checkCode and showMoneyDia opens the amount dialog. Several replies also store values
 * in preferences for other screens.
 */
package com.dorderel.wuhaienterprise.view.home.activity;

import android.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.adapter.ChildMoudleAdapter;
import com.dorderel.wuhaienterprise.adapter.FunctionViewPagerAdapter;
import com.dorderel.wuhaienterprise.adapter.LooperPagerAdapter;
import com.dorderel.wuhaienterprise.adapter.VideoNewsAdapter;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.enity.Banner;
import com.dorderel.wuhaienterprise.enity.CheckMerchantCodeEnity;
import com.dorderel.wuhaienterprise.enity.ChildMoudleAdapterEnity;
import com.dorderel.wuhaienterprise.enity.ChildMoudleEnity;
import com.dorderel.wuhaienterprise.enity.FanKaMoneyEnity;
import com.dorderel.wuhaienterprise.enity.MainEnity;
import com.dorderel.wuhaienterprise.enity.MainGroupEnity;
import com.dorderel.wuhaienterprise.enity.MoreBaseEnity;
import com.dorderel.wuhaienterprise.enity.NewsEnity;
import com.dorderel.wuhaienterprise.enity.PersonMsgEnity;
import com.dorderel.wuhaienterprise.enity.SomeParamsEnity;
import com.dorderel.wuhaienterprise.enity.VideoNewsEnity;
import com.dorderel.wuhaienterprise.injector.components.DaggerMainFragmentComponent;
import com.dorderel.wuhaienterprise.injector.module.MainFragmentModule;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.FunctionFragment;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.home.MainFragmentPresenter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home screen: the person, banner, pages of function tiles, card balance, news, OA to-do
 * count, child modules, videos, and paying a merchant by its code.
 */
public class MainFragment extends BaseFragment<MainFragmentPresenter> {

    /**
     * Tiles per function page; loadList cuts the list into pages of this size.
     */
    private static final int TILES_PER_PAGE = 8;
    /**
     * Child module tiles alternate these backgrounds by position.
     */
    private static final int[] CHILD_BG = {R.drawable.child_bg_blue, R.drawable.child_bg_orange};

    TextView tvName;
    TextView tvDepartment;
    TextView tvFanka;
    TextView tvNews;
    TextView tvOa;
    TextView tvGroup;
    LinearLayout notVip;
    ViewPager vpBanner;
    ViewPager vpFunction;
    LooperPagerAdapter bannerAdapter;
    FunctionViewPagerAdapter functionAdapter;
    ChildMoudleAdapter childAdapter;
    VideoNewsAdapter videoAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger graph with the app component and this fragment's module; inject sets
        // mPresenter through MainFragment_MembersInjector.
        DaggerMainFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .mainFragmentModule(new MainFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        tvName = mRootView.findViewById(R.id.tv_name);
        tvDepartment = mRootView.findViewById(R.id.tv_department);
        tvFanka = mRootView.findViewById(R.id.tv_fanka);
        tvNews = mRootView.findViewById(R.id.tv_news);
        tvOa = mRootView.findViewById(R.id.tv_oa);
        tvGroup = mRootView.findViewById(R.id.tv_group);
        notVip = mRootView.findViewById(R.id.not_vip);
        vpBanner = mRootView.findViewById(R.id.vp_banner);
        vpFunction = mRootView.findViewById(R.id.vp_function);
        bannerAdapter = new LooperPagerAdapter(getActivity());
        // Size 0 until loadBanner supplies the banner image keys.
        bannerAdapter.setSize(0);
        vpBanner.setAdapter(bannerAdapter);
        // Starts with no pages; loadList supplies them.
        functionAdapter = new FunctionViewPagerAdapter(getChildFragmentManager(), null);
        vpFunction.setAdapter(functionAdapter);

        childAdapter = new ChildMoudleAdapter(getActivity(), "main");
        RecyclerView rvChild = mRootView.findViewById(R.id.rv_child);
        rvChild.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvChild.setAdapter(childAdapter);
        videoAdapter = new VideoNewsAdapter(getActivity());
        RecyclerView rvVideo = mRootView.findViewById(R.id.rv_video);
        rvVideo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVideo.setAdapter(videoAdapter);

        mRootView.findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed merchant code goes to the presenter's checkCode; the merchant it finds
                // is shown by showMoneyDia.
                MerchantPay.askCode(MainFragment.this, mPresenter::checkCode);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Every part is asked for separately with its own service id; the not-VIP view is handed
        // to the list and group calls.
        mPresenter.getData(isRefresh, params(10003, new JsonObject()));
        mPresenter.getList(params(10008, new JsonObject()), notVip);
        mPresenter.getGroup(params(10009, new JsonObject()), notVip);
        mPresenter.getBanner(params(10006, new JsonObject()));
        mPresenter.getNews(params(10005, new JsonObject()));
        mPresenter.getVideoNewsList(params(10004, new JsonObject()));
        mPresenter.getChildModule(params(10007, new JsonObject()), "1");
        mPresenter.getSomeParams(params(10011, new JsonObject()));
        mPresenter.setActive(params(10012, new JsonObject()));
        mPresenter.ifAuthority(params(10013, new JsonObject()));
        // Empty when no login has stored an employee code.
        String empCode = PreferencesUtil.getString(getActivity(), "EMPCODE", "");
        JsonObject card = new JsonObject();
        JsonObject cardParams = new JsonObject();
        cardParams.addProperty("empCode", empCode);
        card.add("PARAMS", cardParams);
        // Unlike params(), this request has only PARAMS with the employee code and no SID, and
        // goes straight to putParamMap.
        mPresenter.getFankaMoney(ToolsUtils.putParamMap(card));
        // The OA to-do count is fetched from a URL with the employee code as userId, and its reply
        // arrives in onOaNews.
        mPresenter.getOANews(ApiConfig.BASE_URL + "oa/todo?userId=" + empCode);
    }

    /**
     * Sends the service id and fields through ToolsUtils.request, with the hosting activity as
     * context.
     */
    private HashMap<String, String> params(int sid, JsonObject object) {
        return ToolsUtils.request(getActivity(), sid, object);
    }

    public void onPerson(PersonMsgEnity enity) {
        tvName.setText(enity.getRESULT().getUserName());
        tvDepartment.setText(enity.getRESULT().getDepartmentName());
    }

    public void loadVideo(VideoNewsEnity.RESULTBean result) {
        videoAdapter.cleanItems();
        videoAdapter.addItems(result.getData());
    }

    /** null means the card server had nothing. */
    public void onFanka(FanKaMoneyEnity.RequestDataBean bean) {
        // e.g. a balance of 12.5 shows ¥12.5.
        tvFanka.setText(bean == null ? getString(R.string.no_data) : "¥" + bean.getBalance());
    }

    public void onNews(NewsEnity enity) {
        StringBuilder news = new StringBuilder();
        for (NewsEnity.RESULTBean.ListBean item : enity.getRESULT().getList()) {
            // Titles are joined one per line with no leading newline; an empty list leaves the
            // text empty.
            news.append(news.length() > 0 ? "\n" : "").append(item.getTitle());
        }
        tvNews.setText(news);
    }

    public void onOaNews(int todo) {
        tvOa.setText(getString(R.string.oa_todo, todo));
    }

    /**
     * Only image keys are passed; the count is set after the data so the pager's page count
     * matches the new keys.
     */
    public void loadBanner(List<Banner.RESULTBean.ListBean> list) {
        List<String> keys = new ArrayList<>();
        for (Banner.RESULTBean.ListBean item : list) {
            keys.add(item.getImgKey());
        }
        bannerAdapter.setData(keys);
        bannerAdapter.setSize(keys.size());
        bannerAdapter.notifyDataSetChanged();
    }

    public void loadChild(ChildMoudleEnity enity, String tag) {
        final List<ChildMoudleEnity.RESULTBean.ListBean> list = enity.getRESULT().getList();
        List<ChildMoudleAdapterEnity> tiles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // i % 2 alternates the backgrounds: items 0, 2, 4 are blue and 1, 3 are orange.
            tiles.add(new ChildMoudleAdapterEnity(CHILD_BG[i % CHILD_BG.length], R.mipmap.ic_launcher, list.get(i).getTitle()));
        }
        childAdapter.cleanItems();
        childAdapter.addItems(tiles);
        childAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tiles were built in list order, so a clicked position picks the same item from
                // the captured list.
                ChildMoudleEnity.RESULTBean.ListBean item = list.get(position);
                ToolsUtils.setOpenActivity(getActivity(), new MoreBaseEnity(item.getActionValue(), item.getTitle(), ""));
            }
        });
    }

    /** state 0: a request started; 1: it failed with msg. */
    public void error(int state, String msg) {
        // A request starting hides the loading view; a failure shows its message.
        if (state == 0) {
            hideLoading();
        } else {
            showError(msg);
        }
    }

    /** The tiles in pages of eight, the last page ending with "更多". */
    public void loadList(MainEnity enity) {
        List<MoreBaseEnity> tiles = new ArrayList<>(enity.getRESULT().getList());
        // The 更多 tile is always added last, so there is at least one page even with no tiles.
        tiles.add(new MoreBaseEnity("MORE", "更多", ""));
        List<Fragment> pages = new ArrayList<>();
        // e.g. 9 tiles plus 更多 make 10: pages [0,8) and [8,10), so the last page has 2.
        for (int i = 0; i < tiles.size(); i += TILES_PER_PAGE) {
            // The subList is copied because it is only a view of tiles.
            pages.add(FunctionFragment.getInstance(new ArrayList<>(tiles.subList(i, Math.min(tiles.size(), i + TILES_PER_PAGE)))));
        }
        functionAdapter.setFragments(pages);
    }

    public void loadGroup(MainGroupEnity enity) {
        StringBuilder groups = new StringBuilder();
        for (MainGroupEnity.RESULTBean.ListBean item : enity.getRESULT().getList()) {
            // Group names are joined with "、", with no leading separator.
            groups.append(groups.length() > 0 ? "、" : "").append(item.getGroupName());
        }
        tvGroup.setText(groups);
        // The not-VIP view is shown only when at least one group name came back.
        notVip.setVisibility(groups.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void showMoneyDia(CheckMerchantCodeEnity enity) {
        MerchantPay.askMoney(this, enity);
    }

    public void loadParams(SomeParamsEnity enity) {
        // Stores the server's cancel flag under IFCANCEL in preferences.
        PreferencesUtil.putBoolean(getActivity(), "IFCANCEL", enity.getRESULT().isIfCancel());
    }
}
