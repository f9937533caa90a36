package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.widget.LinearLayout;

import com.app.roadz.R;
import com.app.roadz.modules.Emergency.CarSevies.SelectLocationOnMapActivity_instent_onlocation;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Where a one-time service takes the car: the pickup chosen on the screen before, and the
 * destination; the order is then placed with both and its payment opened.
 */
@EActivity(R.layout.activity_location_on_map_instent_only_to)
public class SelectLocationOnMapActivity_instent_Tolocation extends SelectLocationOnMapActivity_instent_onlocation {

    @ViewById(R.id.llpickup)
    LinearLayout llpickup;
    @Extra
    Double source_latitude, source_longitutde;
    @Extra
    String source_address;

    @Override
    protected void AfterViews() {
        needsDestination = true;
        tvcurrentlocation.setText(source_address);
        step(1);
    }
}
