package com.app.roadz.modules.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.app.roadz.Promotional.Api.Apis;
import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.Promotional.UserReceipt;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.CheckOrderModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's screens: the chosen language, the toolbar's back button, the status bar strip,
 * the progress dialog, and the user's order that a shop has scanned, which waits for an answer.
 */
@EActivity
public abstract class BaseActivity extends AppCompatActivity {

    @ViewById(R.id.status_bar)
    protected View status_bar;
    protected MainApplication mApp;
    private SweetAlertDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(newBase))));
    }

    @AfterViews
    protected void onAfterViewsAnnotation() {
        // The screens draw under a translucent status bar; their status_bar strip takes its height.
        if (status_bar != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            status_bar.getLayoutParams().height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainApplication.sMyPrefs.ISLogin().get()) {
            Map<String, String> params = new HashMap<>();
            params.put("customer_id", Utility.getLoginId(this));
            params.put("lng", MainApplication.getLang(this));
            checkorder(params);
        }
    }

    /** Opens the receipt of the user's order that a shop has scanned, when one waits. */
    public void checkorder(Map<String, String> params) {
        Apis.getAPIService().checkorder(params).enqueue(new Callback<CheckOrderModel>() {
            @Override
            public void onResponse(Call<CheckOrderModel> call, Response<CheckOrderModel> response) {
                if (response.body() != null && "200".equals(response.body().getCode()) && !isFinishing()) {
                    startActivity(new Intent(BaseActivity.this, UserReceipt.class));
                }
            }

            @Override
            public void onFailure(Call<CheckOrderModel> call, Throwable t) {
            }
        });
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        finish();
    }

    public void ShowProgress() {
        showProgress(getString(R.string.loading));
    }

    /** The same progress as ShowProgress, with no title, for loads that run behind a screen. */
    public void ShowProgress1() {
        showProgress("");
    }

    private void showProgress(String title) {
        HideProgress();
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        progressDialog.setTitleText(title);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void HideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
