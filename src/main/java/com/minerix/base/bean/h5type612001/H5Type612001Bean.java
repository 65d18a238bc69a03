/*
 * One page of car series results: page number, page size and total count kept as Strings, with the
 * series rows held in list.
 */
package com.minerix.base.bean.h5type612001;

import java.util.List;

public class H5Type612001Bean {

    public String page; // 页码
    public String quantity; // 每页数量
    public String total;

    public List<CarTypeBean> list; //List 车系数据

    public String getPage() {
        return page;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The accessors for list are named getCartypes and setCartypes, so JavaBeans introspection
     * sees a property called cartypes while field-based mapping uses the name list.
     */
    public List<CarTypeBean> getCartypes() {
        return list;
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

    public void setCartypes(List<CarTypeBean> list) {
        this.list = list;
    }
}
