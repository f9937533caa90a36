package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * Answer to a favourite toggle: "200" when the shop is now a favourite, "201" when it no longer is.
 */
public class AddFavModel extends CodeResponse<Object> {
}
