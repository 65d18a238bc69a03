/*
 * Holds one page of results: the items of type T in data, plus total, page and quantity. The three
 * counts are kept as strings, so callers must parse them before doing arithmetic. All fields are
 * public and settable.
 */
package com.minerix.app.bean;

import java.util.List;

public class PageItemBean<T>  {
    public String total;
    public String page;
    public String quantity;
    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public String getPage() {
        return page;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTotal() {
        return total;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
