package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class ExchangeRecordGoodListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ExchangeRecordGood> list;
    /**
     * total is stored as given and is not derived from list.size(); list stays null until set.
     */
    private int total;

    public List<ExchangeRecordGood> getList() {
        return list;
    }

    public void setList(List<ExchangeRecordGood> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
