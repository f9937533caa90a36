package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * The server's answer to a rating or an order cancel: "200" when it was kept.
 */
public class RatingModel extends CodeResponse<Object> {
}
