/*
 * Shows the signed-in user's meal pickup order and guards leaving the screen while that order has
 * status "1". initViews sets the title, fills name and department from stored preferences,
 * registers the activity with the application under the key "BookOrder" and creates the presenter.
 * updateViews asks the presenter for data using the token request, and the presenter passes the
 * reply to loadData. loadData stores the first item's order status, which decides whether the
 * completion image shows. The same status decides whether leaving the screen asks for
 * confirmation.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BookPicUpEnity;
import com.dorderel.wuhaienterprise.enity.DestoyMapEnity;
import com.dorderel.wuhaienterprise.utils.GetDiaNumberInterface;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;
import com.dorderel.wuhaienterprise.view.home.bookOrder.BookPicUpPresenter;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：取餐界面<br>
 */
public class BookPicUpActivity extends BaseActivity implements ILoadDataView<BookPicUpEnity> {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_titile)
    TextView ivTitile;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.complete)
    ImageView complete;
    @BindView(R.id.order_list)
    ListView orderList;

    /**
     * Created in initViews and used by updateViews to fetch the order.
     */
    BookPicUpPresenter presenter;

    /**
     * Order status of the first listed item. It stays empty until a successful reply arrives, so
     * leaving before then never asks for confirmation.
     */
    String status = "";

    /**
     * Kept in a field so the dialog's own button callback can dismiss it.
     */
    private AlertDialog alertDialog;

    /**
     * Builds {"PARAMS":{"token":...},"SID":15004} and converts it with ToolsUtils.putParamMap. If
     * no token is stored, it is sent as an empty string.
     */
    private HashMap getPostParams() {
        JsonObject params = new JsonObject();
        JsonObject parMap = new JsonObject();
        parMap.addProperty("token", PreferencesUtil.getString(this, "TOKEN", ""));
        params.add("PARAMS", parMap);
        params.addProperty("SID", 15004);
        return ToolsUtils.putParamMap(params);
    }

    @Override
    protected void initViews() {
        ivTitile.setText("取    餐");
        setStatus(R.mipmap.yydc_backdrop_state);
        AndroidApplication.addDestroyActivity(new DestoyMapEnity("BookOrder", this));
        name.setText("姓名：" + PreferencesUtil.getString(this, "USERNAME", ""));
        post.setText("部门：" + PreferencesUtil.getString(this, "DEPARTMENTNAME", ""));
        presenter = new BookPicUpPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_book_pic_up;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        presenter.getData(false, getPostParams());
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        back();
    }

    /**
     * Sends the system back key through the same check as the title back button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Status "1" asks for confirmation before leaving. The left button only closes the dialog,
        // and the right one closes it and finishes. Any other status finishes at once.
        if ("1".equals(status)) {
            alertDialog = ToolsUtils.alertDialog(this, "退出此页面前请确认是否已取餐", "取    消", "确    定",
                    new GetDiaNumberInterface() {
                        @Override
                        public void getDiaNumber(String type, String other1, String other2) {
                            if ("left".equals(type)) {
                                alertDialog.dismiss();
                            } else if ("right".equals(type)) {
                                alertDialog.dismiss();
                                finish();
                            }
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    public void loadData(BookPicUpEnity enity) {

        // RESULT is read before the status check, but only the success path uses it.
        BookPicUpEnity.RESULTBean result = enity.getRESULT();
        if (enity.getSTATUS() == 0) {
            List<BookPicUpEnity.RESULTBean.ListBean> list = result.getList();
            if (list.size() > 0) {
                // Only the first item's status counts. For example, items with statuses "2" then
                // "1" show the completion image, and leaving will not ask for confirmation.
                status = list.get(0).getOrderStatus();
                if ("2".equals(status)) {
                    // Status "2" shows the completion image; every other status hides it.
                    complete.setVisibility(View.VISIBLE);
                } else {
                    complete.setVisibility(View.GONE);
                }
                // A new adapter is set for each reply, replacing any earlier list.
                orderList.setAdapter(new myAdapter(list));
            } else {
                showError("暂无数据", R.mipmap.yydc_qvesheng);
            }
        } else if ("INVALID_TOKEN".equals(enity.getEXCODE())) {
            // A rejected token shows the server message and opens login, both through methods
            // inherited from BaseActivity.
            showTip(enity.getMESSAGE());
            openLogin();
        } else {
            showError(enity.getMESSAGE(), R.mipmap.yydc_qvesheng);
        }
    }

    /**
     * This screen works from a single reply, so the paging and no-data callbacks are left empty.
     */
    @Override
    public void loadMoreData(BookPicUpEnity enity) {

    }

    @Override
    public void loadNoData() {

    }

    /**
     * Lists the order's meals, one row per item. Rows are recycled, and each row keeps its
     * ViewHolder in its tag.
     */
    class myAdapter extends BaseAdapter {

        List<BookPicUpEnity.RESULTBean.ListBean> data;

        public myAdapter(List<BookPicUpEnity.RESULTBean.ListBean> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids change when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with no parent, so the list does not apply the layout parameters of the
                // item's root view.
                convertView = LayoutInflater.from(BookPicUpActivity.this).inflate(R.layout.item_pic_up, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.remark = (TextView) convertView.findViewById(R.id.remark);
                holder.number = (TextView) convertView.findViewById(R.id.number);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BookPicUpEnity.RESULTBean.ListBean listBean = data.get(position);
            holder.title.setText(listBean.getMealName());
            // The remark gets a fixed prefix. A null remark would appear as the text "null" after
            // the prefix.
            holder.remark.setText("备注：" + listBean.getRemarks());
            holder.number.setText(listBean.getMealNum());

            return convertView;
        }

        class ViewHolder {
            TextView title, remark, number;
        }
    }
}
