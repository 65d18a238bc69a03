/*
 * Pairs a status string with an ArrayList of TerritoryFenceBean. The getter and setter hand over
 * the list itself, so a caller that changes the returned list changes this object's list.
 */
package com.minerix.app.bean;

import java.util.ArrayList;

public class TerritoryFencesBean {
    public String dd_status;
    public ArrayList<TerritoryFenceBean> dd_list;

    public ArrayList<TerritoryFenceBean> getDd_list() {
        return dd_list;
    }

    public String getDd_status() {
        return dd_status;
    }

    public void setDd_list(ArrayList<TerritoryFenceBean> dd_list) {
        this.dd_list = dd_list;
    }

    public void setDd_status(String dd_status) {
        this.dd_status = dd_status;
    }
}
