package com.app.roadz.CarWashModule.Model;

/**
 * Answer to a favourite toggle: "200" when the shop is now a favourite, "201" when it no longer is.
 */
public class AddFavModel extends BaseCarWashModel {
}
