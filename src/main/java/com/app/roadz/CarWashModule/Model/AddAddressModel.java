package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * Answer to a new address.
 */
public class AddAddressModel extends CodeResponse<Object> {
}
