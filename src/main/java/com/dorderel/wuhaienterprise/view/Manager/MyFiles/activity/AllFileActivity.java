/*
 * Shows a searchable list of folders and returns the tapped one to the screen that started it.
 * initViews sets up the title bar and creates the FolderListPresenter that updateViews later uses,
 * so updateViews must not run before initViews. updateViews sends the folder list address and the
 * search box text to the presenter. setFolderList takes a loaded list and installs a new adapter
 * that draws one row per folder. A tap on a row finishes with result code 1 and the folder's
 * details, while the back actions close the screen without that result.
 */
package com.dorderel.wuhaienterprise.view.Manager.MyFiles.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.MyFolderListEnity;
import com.dorderel.wuhaienterprise.view.presenter.manager.files.FolderListPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.widget.SimpleButton;

import java.util.HashMap;
import java.util.List;

/**
 * 我的文件夹
 */
public class AllFileActivity extends BaseActivity  {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ev_search)
    EditText evSearch;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.pv_list)
    ListView pvList;
    @BindView(R.id.create)
    SimpleButton create;
    /**
     * Created in initViews and handed this activity. It stays null until then, so updateViews
     * depends on initViews having run.
     */
    FolderListPresenter filePresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_file;
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.glts_wdwj_btn_gengduo);
        filePresenter = new FolderListPresenter(this);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        String url = ApiConfig.BASE_URL + ApiPaths.FOLDER_LIST;
        filePresenter.requestList(isRefresh, url, buildParams(0));
    }

    /**
     * Only type 0 adds the search text, and any other type gives an empty map. updateViews always
     * passes 0.
     */
    private HashMap<String, Object> buildParams(int type) {
        HashMap<String, Object> map = new HashMap<>();
        if (type == 0) {
            // An empty search box sends name as an empty string rather than leaving the key out.
            map.put("name", evSearch.getText().toString());
        }
        return map;
    }


    @OnClick({R.id.ll_back, R.id.iv_right, R.id.ev_search, R.id.create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.iv_right:
                break;
            // Tapping the search box reloads with the text as typed, passing false so the load is
            // not treated as a refresh.
            case R.id.ev_search:
                updateViews(false);
                break;
        }
    }

    /**
     * Each call replaces the adapter, which reads the given list directly. The list must not be
     * null, and later changes to it are not announced to the ListView.
     */
    public void setFolderList(List<MyFolderListEnity.DataBean> folders) {
        pvList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return folders.size();
            }

            @Override
            public Object getItem(int i) {
                return folders.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A new row is inflated on every call and the recycled view is ignored, so each
                // row starts from the layout's own visibility with no listeners.
                View v = LayoutInflater.from(AllFileActivity.this).inflate(R.layout.item_manager_floder, null);
                TextView tvName = v.findViewById(R.id.name);
                TextView tvcount = v.findViewById(R.id.count);
                ImageView tag = v.findViewById(R.id.tag);
                ImageView more = v.findViewById(R.id.more);
                SimpleButton clear = v.findViewById(R.id.clear);
                // These defaults are for a plain row. The place checks below override them, so
                // these lines must come first.
                clear.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                tvcount.setVisibility(View.VISIBLE);
                MyFolderListEnity.DataBean bean = folders.get(i);
                tvName.setText(bean.getName());
                tvcount.setText("(" + bean.getNumber() + ")");

                // Places 0, 1 and 3 get their own icons. Any other value, such as 2, falls to the
                // last branch with the generic icon and the more button shown.
                if (bean.getPlace() == 0) {
                    //全部
                    tag.setBackgroundResource(R.mipmap.glts_wdwj_btn_quanbuwenjian);

                } else if (1 == bean.getPlace()) {
                    //共享
                    tag.setBackgroundResource(R.mipmap.glts_wdwj_btn_gongxiangwenjianjia);

                } else if (3 == bean.getPlace()) {
                    //回收站
                    tag.setBackgroundResource(R.mipmap.glts_wdwj_btn_huishouzhan);
                    clear.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the space the count takes in the row.
                    tvcount.setVisibility(View.INVISIBLE);
                } else {
                    tag.setBackgroundResource(R.mipmap.glts_wdwj_btn_wenjianjia);
                    more.setVisibility(View.VISIBLE);
                }

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // Each row captures its own bean, so a tap reports that row's folder and closes the
                // screen. The result code 1 carries the extras "name", "num" and "type".
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("num", bean.getNumber());
                        intent.putExtra("type", bean.getPlace());
                        setResult(1, intent);
                        finish();
                    }
                });
                return v;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }
}
