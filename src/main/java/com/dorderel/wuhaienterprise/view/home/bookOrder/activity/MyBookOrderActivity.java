/*
 * Shows one month of the signed-in user's orders as a paged list and lets the user cancel an order
 * or confirm pickup from a row. updateViews, the month picker and a successful cancelBack all set
 * page back to 1 and request the list; loadData replaces the rows, and the adapter's load-more
 * hook fetches further pages until page passes totalPage. Every request body is built by
 * getPostParams from a numeric service id and the shared fields now, page and orderCode, so those
 * fields must be set before each call.
 */
package com.dorderel.wuhaienterprise.view.home.bookOrder.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRequestDataListener;
import com.dorderel.wuhaienterprise.AndroidApplication;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.enity.BaseEnity;
import com.dorderel.wuhaienterprise.enity.MyBookOrderEnity;
import com.dorderel.wuhaienterprise.injector.components.DaggerMyBookOrderComponent;
import com.dorderel.wuhaienterprise.injector.module.MyBookOrderModule;
import com.dorderel.wuhaienterprise.utils.DateUtil;
import com.dorderel.wuhaienterprise.utils.GetDiaNumberInterface;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.base.ILoadDataView;
import com.dorderel.wuhaienterprise.view.home.bookOrder.MyBookOrderPresenter;
import com.dorderel.wuhaienterprise.widget.TimeChoose.TimeSelectorView;

import com.google.gson.JsonObject;

import java.util.HashMap;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class MyBookOrderActivity extends BaseActivity<MyBookOrderPresenter> implements ILoadDataView<MyBookOrderEnity.RESULTBean> {
    @BindView(R.id.iv_titile)
    TextView ivTitile;

    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Injected list adapter; it carries both the load-more hook and the per-row action callback
     * set up in initViews.
     */
    @Inject
    BaseQuickAdapter mAdapter;
    @BindView(R.id.order_list)
    RecyclerView orderList;

    String now;//筛选的时间
    int page=1;//页码
    int totalPage=1;//总页数
    /**
     * Code of the row whose action the user last tapped; it is set before the confirm dialog opens
     * and is read when the dialog's right button is pressed.
     */
    String orderCode;
    /**
     * Confirm dialog for the current row action, kept in a field so cancelBack can dismiss it
     * after a successful reply.
     */
    AlertDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_bok_order;
    }

    @Override
    protected void initInjector() {
        DaggerMyBookOrderComponent.builder().applicationComponent(getAppComponent())
                .myBookOrderModule(new MyBookOrderModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        ivTitile.setText("我的订单");
        setStatus(R.mipmap.yydc_backdrop_state);
        llRight.setVisibility(View.VISIBLE);

        //初始化时间
        now=DateUtil.getNow("yyyy-MM");
        tvRight.setText(now);

        RecyclerViewHelper.initRecyclerViewV(this,orderList,new SlideInBottomAnimationAdapter(mAdapter));
        mAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // page already points at the next page to fetch, because loadData and loadMoreData
                // increment it. With pageCount 3, page is 2 after the first load, two more loads
                // bring it to 4, and the next call finds 4 > 3 and reports no more data.
                if(page<=totalPage){
                    mPresenter.getMoreData(getPostParams(15003));
                }else {
                    loadNoData();
                }
            }


        });
        mAdapter.setNumberListener(new BaseQuickAdapter.OnNumberChangeListener() {
            @Override
            public void onNumberChange(Bundle bundle) {
                // The adapter's bundle carries the row under "item" and the action under "type";
                // any other type leaves message empty, and the right button then sends nothing.
                MyBookOrderEnity.RESULTBean.RowsBean item = (MyBookOrderEnity.RESULTBean.RowsBean) bundle.getSerializable("item");
                String bType = bundle.getString("type");
                orderCode = item.getOrderCode();
                String message="";
                if("cancel".equals(bType)||"rushcancel".equals(bType)){
                    message="确认取消订单？";
                }else if("takeMeal".equals(bType)){
                    message="确认领取？";
                }

                // The left button only closes the dialog. The right button sends the request
                // chosen by bType but leaves the dialog open, and cancelBack closes it when a
                // reply has STATUS 0.
                GetDiaNumberInterface dialogCallback = new GetDiaNumberInterface() {
                    @Override
                    public void getDiaNumber(String s, String s1, String s2) {
                        if("left".equals(s)){
                            dialog.dismiss();
                        }else if("right".equals(s)){
                            if("cancel".equals(bType)){
                                mPresenter.cancleOrder(getPostParams(15002));
                            }else if("takeMeal".equals(bType)){
                                mPresenter.takeMeal(getPostParams(15008));
                            }else if("rushcancel".equals(bType)){//抢购取消订单
                                mPresenter.cancleOrder(getPostParams(15009));
                            }

                        }
                    }
                };
                // The fast-click check runs after orderCode is stored, so a rejected tap still
                // updates orderCode even though no dialog is shown.
                if(AndroidApplication.isFastClick())return;
                dialog = ToolsUtils.alertDialog(MyBookOrderActivity.this, message, "取  消", "确  定", dialogCallback);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        page=1;
        mPresenter.getData(false,getPostParams(15003));
    }

    /**
     * Builds {PARAMS: {token, ...}, SID: i} and passes it to ToolsUtils.putParamMap. Id 15003 adds
     * the month, page number and a page size of "10"; ids 15002, 15008 and 15009 add orderCode;
     * any other id sends only the token.
     */
    private HashMap getPostParams(int i){
        JsonObject jsonObject=new JsonObject();
        JsonObject mapParams=new JsonObject();
        mapParams.addProperty("token", PreferencesUtil.getString(this,"TOKEN",""));
        if(15003==i){
            mapParams.addProperty("monthDate",now);
            mapParams.addProperty("pageNow",Integer.valueOf(page));
            mapParams.addProperty("pageSize","10");
        }else if(15002==i||15008==i||15009==i){
            mapParams.addProperty("orderCode",orderCode);
        }

        jsonObject.add("PARAMS", mapParams);
        jsonObject.addProperty("SID",Integer.valueOf(i));
        return ToolsUtils.putParamMap(jsonObject);

    }

    @Override
    public void loadData(MyBookOrderEnity.RESULTBean data) {
        // Moves page on to the next page to request. totalPage is refreshed from every reply, so
        // the load-more check always uses the latest count.
        page++;
        totalPage=data.getPageCount();
        // A first-page load replaces the list instead of appending to it.
        mAdapter.cleanItems();
        mAdapter.addItems(data.getRows());
    }

    @Override
    public void loadMoreData(MyBookOrderEnity.RESULTBean data) {
        page++;
        mAdapter.loadComplete();
        totalPage=data.getPageCount();
        mAdapter.addItems(data.getRows());
    }

    @Override
    public void loadNoData() {
        mAdapter.noMoreData();
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right://筛选时间
                showDia();
                break;
        }
    }

    private void showDia(){
        // show() runs before the window is customised, so the bottom gravity, white background,
        // picker layout and full-width size are all applied to the dialog window after it has been
        // created.
        final AlertDialog dialog2 = new AlertDialog.Builder(this).create();
        dialog2.show();
        Window window = dialog2.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_time_select);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        TimeSelectorView view = (TimeSelectorView) window.findViewById(R.id.time_ym_book);
        view.setVisibility(View.VISIBLE);
        view.setListener(new TimeSelectorView.TimeSelectListener() {
            @Override
            public void onFinish() {
               dialog2.dismiss();
                // Confirming reloads from page 1 for the month currently held in now.
                page = 1;
                mPresenter.getData(false,getPostParams(15003));
            }

            @Override
            public void onCancel() {
                dialog2.dismiss();

            }

            @Override
            public void scrollFinish(String time) {
                // Each scroll stop rewrites now and the header label. onCancel leaves that value
                // in place, so the next reload still uses it.
                now= DateUtil.dateStringToString(time,"yyyy年mm月","yyyy-mm");
                tvRight.setText(now);
            }
        });
    }

    public void cancelBack(BaseEnity baseEnity) {
        // STATUS 0 counts as success: the confirm dialog closes and the list reloads from page 1.
        // Any other status shows the server message, and an INVALID_TOKEN code also opens the
        // login screen.
        if (baseEnity.getSTATUS() == 0) {
            dialog.dismiss();
            page = 1;
            mPresenter.getData(false, getPostParams(15003));
        } else {
            if ("INVALID_TOKEN".equals(baseEnity.getEXCODE())) {
                showTip(baseEnity.getMESSAGE());
                openLogin();
            } else {
                showTip(baseEnity.getMESSAGE());
            }
        }
    }
}
