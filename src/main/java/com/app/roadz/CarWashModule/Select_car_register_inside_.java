package com.app.roadz.CarWashModule;

import android.content.Intent;

import com.app.roadz.model.TCar;

/**
 * The registered-car picker that the shop list opens to change the car: the booking's picker,
 * handing the picked car back as "carname" and its car type as "carType", as the guest's car type
 * picker does.
 */
public class Select_car_register_inside_ extends Select_car_register_ {

    @Override
    void onCarPicked(TCar car) {
        setResult(RESULT_OK, new Intent().putExtra("carname", name(car)).putExtra("carType", car.getCar_type()));
        finish();
    }
}
