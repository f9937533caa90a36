/*
 * Asks the server for the home data once and always ends on the home screen, whether the request
 * works or not. A usable body has its settings copied field by field into
 * MainApplication.sMyPrefs. Its slider, ad and car-maker lists are stored as JSON strings. On a
 * failure, or a body without an object, nothing is written and the prefs keep their earlier values
 * for the screens that read them.
 */
package com.app.roadz.modules.Splash;

import android.util.Log;

import com.app.roadz.R;
import com.app.roadz.Utils.Utils;
import com.app.roadz.api.BaseCallback;
import com.app.roadz.api.RetrofitHelper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.controller.BaseController;
import com.app.roadz.model.BaseModel.ObjectBaseResponse;
import com.app.roadz.model.THomeData;
import com.app.roadz.model.TSetting;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The app's first screen: loads the home data into the prefs, then opens the home screen.
 */
@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    @AfterViews
    void AfterViews() {
        // Nothing else moves the user on, so the splash stays until one of the two callbacks runs.
        RetrofitHelper.getRetrofit().create(BaseController.class).getHomeData()
                .enqueue(new BaseCallback<ObjectBaseResponse<THomeData>>() {

                    @Override
                    public void onResponse(Call<ObjectBaseResponse<THomeData>> call,
                                           Response<ObjectBaseResponse<THomeData>> response) {
                        // An HTTP error or a body without an object skips saving but still opens
                        // home.
                        if (response.body() != null && response.body().getObject() != null) {
                            saveHomeData(response.body().getObject());
                        }
                        openHome();
                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<THomeData>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        // The error toast is shown, yet home still opens with the prefs as last
                        // stored.
                        MainApplication.ErrorToast();
                        openHome();
                    }
                });
    }

    private void saveHomeData(THomeData homeData) {
        TSetting setting = homeData.getSetting();
        // Without a setting object, the 22 setting prefs are left as they were, but the three
        // lists below are still written.
        if (setting != null) {
            MainApplication.sMyPrefs.ConfigLogo().put(setting.getLogo());
            MainApplication.sMyPrefs.info_email().put(setting.getInfoEmail());
            MainApplication.sMyPrefs.facebook().put(setting.getFacebook());
            MainApplication.sMyPrefs.instagram().put(setting.getInstagram());
            MainApplication.sMyPrefs.twitter().put(setting.getTwitter());
            MainApplication.sMyPrefs.linkedin().put(setting.getLinkedin());
            MainApplication.sMyPrefs.mobile().put(setting.getMobile());
            MainApplication.sMyPrefs.ontimemobile().put(setting.getOnetime_phone());
            MainApplication.sMyPrefs.latitude().put(setting.getLatitude());
            MainApplication.sMyPrefs.longitude().put(setting.getLongitude());
            MainApplication.sMyPrefs.ConfigTitle().put(setting.getTitle());
            MainApplication.sMyPrefs.ConfigAddress().put(setting.getAddress());
            MainApplication.sMyPrefs.about_us().put(setting.getAboutUs());
            MainApplication.sMyPrefs.privacy().put(setting.getPrivacy());
            MainApplication.sMyPrefs.terms().put(setting.getTerms());
            MainApplication.sMyPrefs.youtube_emergency().put(setting.getYoutubeEmergency());
            MainApplication.sMyPrefs.youtube_maintenance().put(setting.getYoutubeMaintenance());
            MainApplication.sMyPrefs.skip_ads_timer().put(setting.getSkipAdsTimer());
            MainApplication.sMyPrefs.service_maintenance().put(setting.getServiceMaintenance());
            MainApplication.sMyPrefs.service_emergency().put(setting.getServiceEmergency());
            MainApplication.sMyPrefs.service_emergency_guest().put(setting.getService_emergency_guest());
            MainApplication.sMyPrefs.emergancy_phone().put(setting.getEmergancy_phone());
        }
        // Null or empty lists are stored as "", so a list kept from an earlier run is cleared
        // rather than left in place.
        MainApplication.sMyPrefs.sliders().put(toJson(homeData.getSliders()));
        MainApplication.sMyPrefs.ads().put(toJson(homeData.getAds()));
        MainApplication.sMyPrefs.car_makers().put(toJson(homeData.getCar_makers()));
    }

    /** A list as the prefs keep it: JSON text, or "" when it has no items. */
    private static String toJson(List<?> list) {
        // Null and empty both give "", so a stored "" means no items in either case. A list with
        // items becomes its Utils.ConvertToString text.
        return list != null && !list.isEmpty() ? Utils.ConvertToString(list) : "";
    }

    private void openHome() {
        // finish() after starting home takes the splash off the back stack, so back from home does
        // not return here.
        HomeActivity_.intent(this).start();
        finish();
    }
}
