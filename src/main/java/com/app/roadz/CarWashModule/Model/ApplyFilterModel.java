package com.app.roadz.CarWashModule.Model;

/**
 * Answer to keeping the shop list filter.
 */
public class ApplyFilterModel extends BaseCarWashModel {
}
