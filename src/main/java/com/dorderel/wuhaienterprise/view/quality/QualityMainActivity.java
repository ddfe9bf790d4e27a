/*
 * Opens the quality module screen and, as soon as its views are set up, shows a centered dialog
 * saying the user has no permission for this module. Of the BaseActivity hooks, it supplies the
 * layout and calls setStatus with a drawable. It leaves injection and view updates empty.
 */
package com.dorderel.wuhaienterprise.view.quality;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;

public class QualityMainActivity extends BaseActivity {

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_quality_main;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setStatus(R.drawable.aaa);
        final AlertDialog alertDialog = new AlertDialog.Builder(QualityMainActivity.this, R.style
                .DialogStyleBottom).create();
        // The dialog is shown first, and only then are its window gravity, alpha and content view
        // changed on the live window.
        alertDialog.show();
        // Back presses and outside taps cannot close the dialog. Only the right button dismisses
        // it, and dismissing leaves this activity open.
        alertDialog.setCancelable(false);

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.alpha = 0.9f;
        window.setAttributes(params);
        //一定要设置setContentView，所有弹出框(parentDialog)直接用xml方式定义宽高即可，而Window需要这样来定义
        window.setContentView(R.layout.dialog_tips);
        TextView msg = (TextView) window.findViewById(R.id.msg);
        TextView right = (TextView) window.findViewById(R.id.right);
        msg.setText("您没有使用该模块的权限，请联系公司人力资源部");

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

}
