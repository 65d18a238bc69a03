/*
 * Pairs a list of BranchItem with a total kept as a string. The total is stored separately and is
 * not taken from the list size.
 */
package com.minerix.app.bean;

import java.util.List;

public class BranchItems {
    public List<BranchItem> list;
    public String total;

    public List<BranchItem> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<BranchItem> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
