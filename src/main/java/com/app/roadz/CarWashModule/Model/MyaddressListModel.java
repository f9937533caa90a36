package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

import java.util.List;

/**
 * The user's saved addresses.
 */
public class MyaddressListModel extends CodeResponse<List<GetLocationModel.Useraddress>> {

}
