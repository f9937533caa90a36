package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * Answer to keeping the shop list filter.
 */
public class ApplyFilterModel extends CodeResponse<Object> {
}
