package com.app.roadz.CarWashModule.Model;

/**
 * Answer to a new address.
 */
public class AddAddressModel extends BaseCarWashModel {
}
