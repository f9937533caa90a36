package com.app.roadz.CarWashModule.Model;

/**
 * Answer to adding to the cart or deleting from it.
 */
public class AddToCartModel extends BaseCarWashModel {
}
