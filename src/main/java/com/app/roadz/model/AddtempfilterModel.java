package com.app.roadz.model;

import com.app.roadz.model.BaseModel.CodeResponse;

/**
 * The server's answer to a kept filter.
 */
public class AddtempfilterModel extends CodeResponse<Object> {
}
