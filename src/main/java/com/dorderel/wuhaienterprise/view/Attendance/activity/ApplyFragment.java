/*
 * Shows the grid of attendance applications and opens the page chosen from it. updateViews creates
 * an ApplyPresenter and requests data with a token-bearing parameter map. loadData then turns the
 * string result into tiles: each tile opens a web page, except the sign-in tile, which opens the
 * sign-in screen. initViews reads signId from the host AttendanceActivity, and that value decides
 * both whether the sign-in row is shown and whether a sign-in tile is added. If loadData runs
 * before initViews, signId is still 0 and no sign-in tile appears. The hasAttendance flag set by
 * loadData gates the record link.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.WebUrl;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.Attendance.presenter.ApplyPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseFragment;
import com.dorderel.wuhaienterprise.view.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The grid adapter is replaced each time a non-empty result arrives. The six layout rows are
 * bound, but only llSignIn is changed here.
 */
public class ApplyFragment extends BaseFragment {


    @BindView(R.id.apply_grid)
    GridView applyGrid;
    @BindView(R.id.ll_leave)
    LinearLayout llLeave;
    @BindView(R.id.ll_add_card)
    LinearLayout llAddCard;
    @BindView(R.id.ll_shifts)
    LinearLayout llShifts;
    @BindView(R.id.ll_sign_in)
    LinearLayout llSignIn;
    @BindView(R.id.ll_travel)
    LinearLayout llTravel;
    @BindView(R.id.ll_outside)
    LinearLayout llOutside;
    @BindView(R.id.record)
    TextView record;
    /**
     * A new instance is assigned on every updateViews call, so this field always holds the most
     * recent presenter.
     */
    ApplyPresenter presenter;

    /**
     * Zero means the user has no sign-in entry. Any other value shows the sign-in row and adds a
     * sign-in tile in loadData.
     */
    int signId;
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_apply;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The host must be an AttendanceActivity, or this cast throws ClassCastException.
        signId = ((AttendanceActivity) getActivity()).getFragment().getsignInId();
        if (signId != 0) {
            llSignIn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the row still takes its space in the layout.
            llSignIn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a JSON body shaped as {"PARAMS":{"token":…,"flag":"1"},"SID":11035}. The token comes
     * from the "TOKEN" preference, with an empty default, and ToolsUtils.putParamMap turns the
     * body into the request map.
     */
    private HashMap getPostParams() {

        JsonObject object = new JsonObject();
        JsonObject object2 = new JsonObject();
        object2.addProperty("token", PreferencesUtil.getString(getActivity(), "TOKEN", ""));
        object2.addProperty("flag", "1");
        object.add("PARAMS", object2);
        object.addProperty("SID", 11035);

        return ToolsUtils.putParamMap(object);
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // The isRefresh argument is not passed on, so getData always receives false.
        presenter = new ApplyPresenter(this);
        presenter.getData(false,getPostParams());
    }


    /**
     * Stays false until loadData receives a non-empty string, so tapping the record link before
     * any data arrives shows the tip.
     */
    boolean hasAttendance;
    @OnClick(R.id.record)
    public void onViewClicked(View view) {
        // Returns without action when AndroidApplication.isFastClick() reports true, so repeated
        // taps are ignored.
        if (AndroidApplication.isFastClick()) {
            return;
        }
        if (hasAttendance){
            switch (view.getId()) {
                case R.id.record:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", WebUrl.nodesIndex);
                    bundle1.putString("tag", "main");
                    openActivity(WebViewActivity.class, bundle1);
                    break;
            }
        }else {
            showTip("请联系人力资源部配置考勤组");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code triggers a reload. Results with any other code are ignored.
        if (requestCode==32896) {
            updateViews(false);
        }
    }

    public void loadData(String data) {
        // TextUtils.isEmpty treats both null and "" as empty. In that case only the flag is
        // cleared, and any grid adapter set earlier stays in place.
        if (TextUtils.isEmpty(data)) {
            hasAttendance=false;
        }else {
            hasAttendance=true;
            // The five fixed tiles always come first, then the optional cancel tile, then the
            // optional sign-in tile, so the grid holds five to seven tiles.
            ArrayList<ApplyItem> item = new ArrayList<>();
            item.add(new ApplyItem("请假申请", R.mipmap.gs_kqdk_icon_qingjiashenqing, WebUrl.applyLeave));
            item.add(new ApplyItem("出差申请", R.mipmap.gs_kqdk_icon_chuchaishenqing, WebUrl.applyEvection));
            item.add(new ApplyItem("外出申请", R.mipmap.gs_kqdk_icon_waichushenqing, WebUrl.applyWalkOut));
            item.add(new ApplyItem("补卡申请", R.mipmap.gs_kqdk_icon_dakashenqing, WebUrl.applyReplaceCard));
            item.add(new ApplyItem("替班申请", R.mipmap.gs_kqdk_icon_huanbanshenqing, WebUrl.applyChangeWorkTIBAN));
            // The extra tile is added only when the "IFCANCEL" preference is true. It defaults to
            // false when the preference is absent.
            if (PreferencesUtil.getBoolean(getActivity(), "IFCANCEL", false)) {
                item.add(new ApplyItem("销  假", R.mipmap.gs_kqdk_icon_xiaojiashenqing, WebUrl.nodesIndexDestruction));
            }
            if (signId != 0) {
                item.add(new ApplyItem("签  到", R.mipmap.gs_kqdk_icon_qiandao, WebUrl.applyReplaceCard));
            }
            // The anonymous adapter reads the local list captured here, so each result gets its
            // own adapter and list.
            applyGrid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return item.size();
                }

                @Override
                public Object getItem(int position) {
                    return item.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    final ApplyItem entity = item.get(position);
                    // convertView is not reused, so every call inflates a new item view with no
                    // parent attached.
                    View element = LayoutInflater.from(getActivity()).inflate(R.layout.item_apply_grid, null, false);
                    TextView textView = element.findViewById(R.id.txt);
                    ImageView imageView = element.findViewById(R.id.img);
                    textView.setText(entity.getName());
                    Glide.with(getActivity())
                            .load(entity.getImg())
                            .centerCrop()
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)

                            .into(imageView);
                    element.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // trim removes only outer whitespace, so the match works only while
                            // the tile label keeps its two inner spaces exactly as added above.
                            if ("签  到".equals(entity.getName().trim())) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("from", "signin");
                                Intent intent = new Intent(getActivity(), AttendanceSignInActivity.class);
                                intent.putExtras(bundle1);
                                getActivity().startActivity(intent);
                            } else {
                                // Every tile except sign-in opens WebViewActivity with the tile's
                                // URL and the tag "main".
                                bundle.putString("url", entity.getUrl());
                                bundle.putString("tag", "main");
                                openActivity(WebViewActivity.class, bundle);
                            }
                        }
                    });
                    return element;
                }
            });
        }

    }

    /**
     * Holds one tile: its label, the drawable resource id that Glide loads, and the page URL.
     */
    class ApplyItem {
        String url;
        String name;
        int img;

        public ApplyItem(String name, int img, String url) {
            this.name = name;
            this.img = img;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }


    }
}
