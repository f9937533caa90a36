package com.app.roadz.CarWashModule.Model;

/**
 * Answer to ordering a past order again.
 */
public class ReorderModel extends BaseCarWashModel {
}
