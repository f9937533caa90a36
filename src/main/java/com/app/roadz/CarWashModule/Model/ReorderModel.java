package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * Answer to ordering a past order again.
 */
public class ReorderModel extends CodeResponse<Object> {
}
