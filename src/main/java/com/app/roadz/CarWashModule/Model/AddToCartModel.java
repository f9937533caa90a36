package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * Answer to adding to the cart or deleting from it.
 */
public class AddToCartModel extends CodeResponse<Object> {
}
