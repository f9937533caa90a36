package com.app.roadz.CarWashModule.Model;

import java.util.List;

/**
 * The user's saved addresses.
 */
public class MyaddressListModel extends BaseCarWashModel {

    private List<GetLocationModel.Useraddress> items;

    public List<GetLocationModel.Useraddress> getItems() {
        return items;
    }
}
