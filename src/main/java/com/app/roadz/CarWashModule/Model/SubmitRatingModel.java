package com.app.roadz.CarWashModule.Model;

/**
 * Answer to rating a shop for an order.
 */
public class SubmitRatingModel extends BaseCarWashModel {
}
