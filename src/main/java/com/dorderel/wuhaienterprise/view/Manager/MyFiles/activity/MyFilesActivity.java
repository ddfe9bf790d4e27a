/*
 * Lists the files of one folder in sections with pinned headers, one section per record, each
 * headed by the record's createDate. initViews reads the folder name, type, folderId and count
 * from the launching intent's extras and sets up the list and presenter. updateViews then asks
 * FileListPresenter for a page using the search box text, and setFileList turns the records it is
 * given into sections. Tapping the title opens AllFileActivity to choose another folder, and its
 * result replaces the title, count, folderId and type before a refresh.
 */
package com.dorderel.wuhaienterprise.view.Manager.MyFiles.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.ApiConfig;
import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.dorderel.wuhaienterprise.enity.MyFileListEnity;
import com.dorderel.wuhaienterprise.view.presenter.manager.files.FileListPresenter;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.widget.SimpleButton;
import com.dorderel.wuhaienterprise.widget.pinnedheader.PinnedHeaderAdapter;
import com.dorderel.wuhaienterprise.widget.pinnedheader.PinnedHeaderDecoration;
import com.dorderel.wuhaienterprise.widget.pinnedheader.PinnedHeaderRecyclerView;
import com.dorderel.wuhaienterprise.widget.pinnedheader.SectionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFilesActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.ev_search)
    EditText evSearch;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.label)
    ImageView label;
    @BindView(R.id.create)
    SimpleButton create;
    @BindView(R.id.pv_list)
    PinnedHeaderRecyclerView mRecyclerView;
    String type;
    /**
     * currentPage goes out as the current parameter, and updateViews on refresh and the search
     * click both reset it to 1.
     */
    int currentPage = 1, pageStart = 1;
    int folderId;
    FileListPresenter presenter;

    private LinearLayoutManager layoutManager;
    private PinnedHeaderAdapter adapter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_files;
    }

    @Override
    protected void initViews() {
        setStatus(R.mipmap.gles_background_state);
        llBack.setVisibility(View.VISIBLE);
        // Assumes the intent carries extras. With none, getExtras returns null and the next line
        // throws. An absent folderId reads as 0.
        Bundle bundle = getIntent().getExtras();
        ivTitile.setText(bundle.getString("name"));
        type = bundle.getString("type");
        folderId = bundle.getInt("folderId");
        count.setText(bundle.getString("count"));
        presenter = new FileListPresenter(this);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        String url = ApiConfig.BASE_URL + ApiPaths.FILE_LIST;
        if (isRefresh)
            currentPage = 1;
        presenter.requestList(isRefresh, url, buildParams(0));
    }

    private HashMap<String, Object> buildParams(int type) {
        HashMap<String, Object> map = new HashMap<>();
        if (type == 0) {
            map.put("size", 100);
            map.put("current", currentPage);
            // A type of "0" leaves folderId out, so the request is not filtered by folder, while
            // any other type, including null, adds it. For example, type "0", page 1 and search
            // "abc" give size 100, current 1, labelId "" and name "abc".
            if (!"0".equals(this.type)) {
                map.put("folderId", folderId);
            }
            map.put("labelId", "");
            map.put("name", evSearch.getText().toString());
        }
        return map;
    }


    @OnClick({2131297251, 2131297340, 2131297155, 2131297467, 2131297866, 2131296652})
    public void onViewClicked(View view) {
        // Clicks are matched by R.id, and a clicked view with no case below does nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                // Returns code 1 with no intent, so the caller receives null data.
                setResult(1);
                finish();
                break;
            case R.id.ll_title:
                // Request code 1. onActivityResult checks only the result code, not this request
                // code.
                startActivityForResult(new Intent(this, AllFileActivity.class), 1);
                break;
            case R.id.create:
                showCreateDialog();
                break;
            case R.id.search:
                currentPage = 1;
                updateViews(false);
                break;
        }
    }

    private void showCreateDialog() {
        // The dialog is shown before its window is adjusted, so the content and size set on the
        // window afterwards replace what AlertDialog built.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.DialogStyleBottom).create();
        dialog.show();
        // Back and outside taps cannot dismiss the dialog. Only the close view below does.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Clearing this flag lets the soft keyboard open for text fields in the dialog's layout.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_manager_create_file);//设置弹出框加载的布局
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置弹窗的大小
        LinearLayout close = window.findViewById(R.id.close);//关闭点击事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The folder chosen in AllFileActivity: its place is the folder asked for.
        if (resultCode == 1 && data != null) {
            ivTitile.setText(data.getStringExtra("name"));
            count.setText("(" + data.getIntExtra("num", 0) + ")");
            folderId = data.getIntExtra("type", 0);
            // Keeps type in step with folderId. For example, place 0 gives type "0", so
            // buildParams drops folderId, while place 3 sends folderId 3.
            type = String.valueOf(folderId);
            // The refresh resets currentPage to 1 for the newly chosen folder.
            updateViews(true);
        }
    }

    public void setFileList(List<MyFileListEnity.DataBean.RecordsBean> rs) {
        // A new adapter replaces the old one on each call, so the list shows only the records of
        // the latest response.
        adapter = new PinnedHeaderAdapter(this, buildSections(rs));
        adapter.setSections(buildSections(rs));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the order of rs. An empty rs gives no sections, and a null one throws. Each section is
     * pinned and holds that record's files list as given.
     */
    private List<SectionItem<String, MyFileListEnity.DataBean.RecordsBean.FilesBean>> buildSections(List<MyFileListEnity.DataBean.RecordsBean> rs) {
        List<SectionItem<String, MyFileListEnity.DataBean.RecordsBean.FilesBean>> sections = new ArrayList<SectionItem<String, MyFileListEnity.DataBean.RecordsBean.FilesBean>>();
        for (int i = 0; i < rs.size(); i++) {
            MyFileListEnity.DataBean.RecordsBean r = rs.get(i);
            SectionItem<String, MyFileListEnity.DataBean.RecordsBean.FilesBean> sectionItem = new SectionItem<>();
            sectionItem.setPinned(true);
            sectionItem.setHeader(r.getCreateDate());
            sectionItem.setItems(r.getFiles());
            sections.add(sectionItem);
        }
        return sections;
    }
}
