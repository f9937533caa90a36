package com.app.roadz.modules.MyCars;

import com.app.roadz.R;

import org.androidannotations.annotations.EActivity;

/**
 * Adds a car from the list of my cars: the same car details form, submit and back as the request
 * flow's add-car screen.
 */
@EActivity(R.layout.activity_add_car_list)
public class AddCarActivity extends AddCarActivity_instent {
}
