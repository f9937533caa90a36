/*
 * Shows the add-car details screen and sends a new car to the server. The toolbar title is set
 * once views are bound, and both the toolbar back button and the system back key close the screen
 * with RESULT_CANCELED. SendAction posts the given fields through the AddCar endpoint behind a
 * progress indicator and closes the screen when the server reports success, showing a message
 * otherwise. getHomeData1 fetches home data and copies its settings and its serialized sliders,
 * ads and car makers into the shared preferences held by MainApplication.sMyPrefs.
 */
package com.app.roadz.modules.MyCars;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.Constants;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.BaseModel;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.TCarOption;
import com.app.roadz.model.THomeData;
import com.app.roadz.model.TSlider;
import com.app.roadz.modules.base.BaseActivity;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_add_car_list_instent)
public class AddCarActivity_instent extends BaseActivity {

    /**
     * Filled in by the AndroidAnnotations view lookup once the layout is set, so it is null before
     * that point.
     */
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @SystemService
    LayoutInflater mLayoutInflater;

    /**
     * Runs after view binding, so toolbar_title is assigned here unless the layout lacks that id.
     */
    @AfterViews
    protected void AfterViews() {
        toolbar_title.setText(getString(R.string.add_car_details));
    }

    @Override
    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        // An empty Intent is passed so the caller's onActivityResult receives a non-null data
        // Intent with no extras.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routed through toolbar_back instead of the default handling so the system back key also
        // sets RESULT_CANCELED before finishing.
        toolbar_back();
    }

    /**
     * params go to AddCar unchanged; the method returns before any response arrives, so its
     * outcome shows only through the toasts or the activity finishing.
     */
    public void SendAction(Map<String, String> params) {
        ShowProgress();
        BaseCallback<BaseModel> bc =
                new BaseCallback<BaseModel>() {

                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // Hidden first so every branch below, including the error toasts, runs
                        // without the indicator.
                        HideProgress();
                        // A 2xx response with a body carries an application-level status flag:
                        // false means the server rejected the car, true means it was added.
                        if (response.isSuccessful() && response.body() != null) {
                            if (!response.body().getStatus()) {
                                if(!TextUtils.isEmpty(response.body().getMessage())) {
                                    // Any rejection message containing "plate number" is replaced
                                    // by a fixed text in the user's language; for example such a
                                    // message with language "ar" shows the Arabic text, and any
                                    // other language shows the English one.
                                    if(response.body().getMessage().contains("plate number")) {
                                        if(MainApplication.getLang(AddCarActivity_instent.this).equals("ar")) {
                                            MainApplication.Toast("رقم اللوحة مستخدم مسبقا");
                                        } else {
                                            MainApplication.Toast("The plate number is already exist");
                                        }
                                    }else {
                                        MainApplication.Toast(response.body().getMessage());
                                    }
                                }else {
                                    MainApplication.ErrorToast();
                                }
                            } else {
                                // On success the screen closes without calling setResult.
                                finish();
                            }

                        } else if (response.body() == null) {
                            // Reached when there is no body, either on an HTTP error (Retrofit
                            // gives no body then) or on a 2xx with an empty payload.
                            Constants.ErrorMsg(response);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        // Covers network or conversion failures; here the progress indicator is
                        // hidden last, after the toast.
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.ErrorToast();
                        HideProgress();
                    }
                };
        // enqueue returns at once, so the preference write below happens before, and independently
        // of, the server's answer.
        RetrofitHelper.getRetrofit().create(BaseController.class).AddCar(params).enqueue(bc);
                // Marks the user's properties as changed whether or not the car ends up being
                // added.
                MainApplication.sMyPrefs.userproperty_changed().put(true);
    }

    /**
     * Fetches home data only to cache it in preferences; nothing is returned and no view changes
     * beyond the progress indicator.
     */
    public void getHomeData1() {
        ShowProgress1();
        RetrofitHelper.getRetrofit().create(BaseController.class)
                .getHomeData()
                .enqueue(
                        new BaseCallback<ObjectBaseResponse<THomeData>>() {

                            @Override
                            public void onResponse(
                                    Call<ObjectBaseResponse<THomeData>> call,
                                    Response<ObjectBaseResponse<THomeData>> response) {

                                // With a null body or object nothing is written and the error is shown.
                                HideProgress();
                                if (response.body() != null
                                        && response.body().getObject() != null) {
                                    THomeData homeMethodResponse = response.body().getObject();
                                    // Settings are copied only when present; without them the
                                    // stored settings keep their earlier values while the lists
                                    // below are still rewritten.
                                    if (homeMethodResponse.getSetting() != null) {

                                            MainApplication.sMyPrefs.ConfigLogo().put(homeMethodResponse.getSetting().getLogo());
                                            MainApplication.sMyPrefs.info_email().put(homeMethodResponse.getSetting().getInfoEmail());
                                            MainApplication.sMyPrefs.facebook().put(homeMethodResponse.getSetting().getFacebook());
                                            MainApplication.sMyPrefs.instagram().put(homeMethodResponse.getSetting().getInstagram());
                                            MainApplication.sMyPrefs.twitter().put(homeMethodResponse.getSetting().getTwitter());
                                            MainApplication.sMyPrefs.linkedin().put(homeMethodResponse.getSetting().getLinkedin());
                                            MainApplication.sMyPrefs.mobile().put(homeMethodResponse.getSetting().getMobile());
                                        MainApplication.sMyPrefs.ontimemobile().put(homeMethodResponse.getSetting().getOnetime_phone());
                                            MainApplication.sMyPrefs.latitude().put(homeMethodResponse.getSetting().getLatitude());
                                            MainApplication.sMyPrefs.longitude().put(homeMethodResponse.getSetting().getLongitude());
                                            MainApplication.sMyPrefs.ConfigTitle().put(homeMethodResponse.getSetting().getTitle());
                                            MainApplication.sMyPrefs.ConfigAddress().put(homeMethodResponse.getSetting().getAddress());
                                            MainApplication.sMyPrefs.about_us().put(homeMethodResponse.getSetting().getAboutUs());
                                            MainApplication.sMyPrefs.privacy().put(homeMethodResponse.getSetting().getPrivacy());
                                            MainApplication.sMyPrefs.terms().put(homeMethodResponse.getSetting().getTerms());
                                            MainApplication.sMyPrefs.youtube_emergency().put(homeMethodResponse.getSetting().getYoutubeEmergency());
                                        MainApplication.sMyPrefs.youtube_maintenance().put(homeMethodResponse.getSetting().getYoutubeMaintenance());
                                        MainApplication.sMyPrefs.skip_ads_timer().put(homeMethodResponse.getSetting().getSkipAdsTimer());
                                        MainApplication.sMyPrefs.service_maintenance().put(homeMethodResponse.getSetting().getServiceMaintenance());
                                        MainApplication.sMyPrefs.service_emergency().put(homeMethodResponse.getSetting().getServiceEmergency());
                                        MainApplication.sMyPrefs.service_emergency_guest().put(homeMethodResponse.getSetting().getService_emergency_guest());
                                        MainApplication.sMyPrefs.emergancy_phone().put(homeMethodResponse.getSetting().getEmergancy_phone());
                                        }
                                    // Each list is serialized with Utils.ConvertToString when it
                                    // has items and is otherwise stored as an empty string, so a
                                    // null or empty list from the server clears the earlier cached
                                    // value instead of leaving it.
                                    List<TSlider> sliders = homeMethodResponse.getSliders();
                                    if (sliders != null && !sliders.isEmpty()) {
                                        MainApplication.sMyPrefs.sliders().put(Utils.ConvertToString(sliders));
                                    } else  MainApplication.sMyPrefs.sliders().put("");
                                    List<TSlider> ads = homeMethodResponse.getAds();
                                    if (ads != null && !ads.isEmpty()) {
                                        MainApplication.sMyPrefs.ads().put(Utils.ConvertToString(ads));
                                    } else  MainApplication.sMyPrefs.ads().put("");
                                    List<TCarOption> car_makers = homeMethodResponse.getCar_makers();
                                    if (car_makers != null && !car_makers.isEmpty()) {
                                        MainApplication.sMyPrefs.car_makers().put(Utils.ConvertToString(car_makers));
                                    } else  MainApplication.sMyPrefs.car_makers().put("");
                                    } else {
                                        Constants.ErrorMsg(response);
                                    }
                            }

                            @Override
                            public void onFailure(Call<ObjectBaseResponse<THomeData>> call, Throwable t) {
                                // Same failure handling as SendAction; no preference is changed on
                                // this path.
                                Log.d("TAG", "onFailure : " + t.getMessage());
                                MainApplication.ErrorToast();
                                HideProgress();
                            }
                        });
    }
}
