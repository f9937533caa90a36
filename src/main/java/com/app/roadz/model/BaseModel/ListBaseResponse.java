package com.app.roadz.model.BaseModel;

import java.util.List;

/**
 * An answer that carries a list.
 */
public class ListBaseResponse<T> extends BaseModel {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
