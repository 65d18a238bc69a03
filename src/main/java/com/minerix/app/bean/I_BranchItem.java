/*
 * Describes a serializable branch entry that the Baidu clustering utility can place as a
 * ClusterItem. Most members only read details; callers write the distance text through
 * setDistanceDes.
 */
package com.minerix.app.bean;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public interface I_BranchItem extends ClusterItem, Serializable {
    public String getBranchName();
    public String getBrachAdd();
    public String getBrachTel();
    public String getBrachRepairsArgs();
    public void setDistanceDes(String description);
    public String getDistanceDes();
    public String getGgbhi_id();
    public float getScore();
    LatLng getLatLng() ;
}
