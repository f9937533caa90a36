package com.app.roadz.CarWashModule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;

import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Refines the spot of a new address on the map: the spot starts at the app's location from the
 * settings, a tap on the map moves it there (the map spans SPAN degrees across), the area name
 * is typed, and confirm hands back "area_name", "lat" and "lng".
 */
@EActivity(R.layout.activity_location_on_map_carwash)
public class LocationOnMap_CarwashActivity extends BaseActivity {

    static final double SPAN = 0.1;

    @ViewById(R.id.toolbar_title)
    TextView toolbar_title;
    @ViewById(R.id.ivmap)
    ImageView ivmap;
    @ViewById(R.id.locationName)
    EditText locationName;
    @ViewById(R.id.tvlatlng)
    TextView tvlatlng;
    double startLat, startLng, lat, lng;

    @SuppressLint("ClickableViewAccessibility")
    @AfterViews
    void AfterViews() {
        toolbar_title.setText(R.string.cw_refine_location);
        startLat = lat = degrees(MainApplication.sMyPrefs.latitude().get());
        startLng = lng = degrees(MainApplication.sMyPrefs.longitude().get());
        showSpot();
        ivmap.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                lat = startLat + (0.5 - event.getY() / v.getHeight()) * SPAN;
                lng = startLng + (event.getX() / v.getWidth() - 0.5) * SPAN;
                showSpot();
            }
            return true;
        });
    }

    private static double degrees(String value) {
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    private void showSpot() {
        tvlatlng.setText(String.format(Locale.US, "%.5f, %.5f", lat, lng));
    }

    @Click(R.id.actionBtn)
    void actionBtn() {
        setResult(RESULT_OK, new Intent()
                .putExtra("area_name", locationName.getText().toString().trim())
                .putExtra("lat", String.valueOf(lat))
                .putExtra("lng", String.valueOf(lng)));
        finish();
    }
}
