package com.app.roadz.CarWashModule.Model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * Answer to rating a shop for an order.
 */
public class SubmitRatingModel extends CodeResponse<Object> {
}
