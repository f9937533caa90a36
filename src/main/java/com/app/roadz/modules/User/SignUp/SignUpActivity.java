/*
 * Hosts the two sign-up pages in R.id.container and joins their fields into one request. Page 1
 * hands its map to nextPage, which keeps it in userFields and swaps in page 2. SignUp merges a
 * second map with those kept fields and posts it through UserController.SignUp, so nextPage must
 * run first. A true-status response with a user object logs that user in through the prefs and
 * Utility.
 */
package com.app.roadz.modules.User.SignUp;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.UserController;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.TUser;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sign-up in two pages: the user (page 1), then the car and the terms (page 2). A registered user
 * is logged in; with backToHome the app then opens home, else it goes back to where it came from.
 */
@EActivity(R.layout.activity_sign_up)
public class SignUpActivity extends BaseActivity {

    /**
     * Read from the intent extra of the same name. It stays false when the extra is absent.
     */
    @Extra
    protected boolean backToHome;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    /**
     * Page 1's fields, held in memory from nextPage until SignUp merges them.
     */
    private Map<String, String> userFields;

    @AfterViews
    protected void AfterViews() {
        toolbar_title.setText(R.string.sign_up);
        // Checks the container first, so that when the fragment manager restores fragments after a
        // recreation, page 1 does not replace the page already shown.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SignUpPage1Fragment_.builder().build()).commit();
        }
    }

    /** Keeps page 1's fields and shows page 2; back returns to page 1. */
    void nextPage(Map<String, String> params) {
        userFields = params;
        // With addToBackStack, back from page 2 pops to page 1. The kept map is not cleared, and a
        // later nextPage overwrites it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, page2()).addToBackStack(null).commit();
    }

    /**
     * A subclass can override this to show a different second page.
     */
    protected Fragment page2() {
        return SignUpPage2Fragment_.builder().build();
    }

    /** Registers the user of page 1 with the car of page 2. */
    void SignUp(Map<String, String> params) {
        // putAll writes page 1's values over the caller's map, so on a shared key such as
        // "mobile", page 1's value is sent.
        params.putAll(userFields);
        ShowProgress();
        RetrofitHelper.getRetrofit().create(UserController.class).SignUp(params)
                .enqueue(new BaseCallback<ObjectBaseResponse<TUser>>() {

                    @Override
                    public void onResponse(Call<ObjectBaseResponse<TUser>> call, Response<ObjectBaseResponse<TUser>> response) {
                        HideProgress();
                        if (response.body() == null) {
                            Constants.ErrorMsg(response);
                        } else if (!response.body().getStatus() || response.body().getObject() == null) {
                            if (!TextUtils.isEmpty(response.body().getMessage()))
                                MainApplication.Toast(response.body().getMessage());
                            else
                                MainApplication.ErrorToast();
                        } else {
                            login(response.body().getObject());
                        }
                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<TUser>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.ErrorToast();
                        HideProgress();
                    }
                });
    }

    private void login(TUser user) {
        // The login flag, token, name and email go into the prefs before any navigation, so the
        // next screen already sees a logged-in user.
        MainApplication.sMyPrefs.ISLogin().put(true);
        MainApplication.sMyPrefs.AccessToken().put(user.getAccess_token());
        MainApplication.sMyPrefs.UserName().put(user.getName());
        MainApplication.sMyPrefs.UserEmail().put(user.getEmail());
        // The id is stored as text, for example 42 becomes "42".
        Utility.setloginID(this, user.getId() + "");
        // With backToHome, home starts on a cleared, fresh task. Without it, finish simply returns
        // to the screen that opened sign-up.
        if (backToHome) {
            HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).start();
        }
        finish();
    }
}
