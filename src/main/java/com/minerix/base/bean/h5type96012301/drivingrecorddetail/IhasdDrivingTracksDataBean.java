/*
 * Holds the track of one trip as an ordered list of location points plus summary fields, and
 * splits that list into sub-tracks. getSubTrack cuts wherever consecutive points are more than
 * five minutes apart. getSubTrackBySegItem keeps only the points inside time windows taken from
 * DrivingTrackSegItemBean items. Both walk points in list order, assume loc_time rises along it,
 * and call points.size() with no null check, so points must be set before either is used.
 */
package com.minerix.base.bean.h5type96012301.drivingrecorddetail;

import com.minerix.base.bean.DrivingTrackSegItemBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IhasdDrivingTracksDataBean {

    public double distance; //double  行驶里程【单于-千米】
    public LocationPointBean end_point;  //LocationPointBean   截止定位点
    public String message; //string  描述消息

    public List<LocationPointBean> points;  //list    定位点列表
    public int size; //number  数量【需定位点不为空】
    public LocationPointBean start_point;  //LocationPointBean   启始定位点
    public int status; //number  服务计算状态【0-成功;其它-失败】
    public double toll_distance;  //double  收费里程【单位-千米】
    public int total;  //number  总数


    public double getDistance() {
        return distance;
    }

    public LocationPointBean getEnd_point() {
        return end_point;
    }

    public String getMessage() {
        return message;
    }

    public List<LocationPointBean> getPoints() {
        return points;
    }

    public int getSize() {
        return size;
    }

    public LocationPointBean getStart_point() {
        return start_point;
    }

    public int getStatus() {
        return status;
    }

    // 根据5分钟以上的断开进行分段
    public List<List<LocationPointBean>> getSubTrack() {
        // Stays null when points is empty, so callers must null-check the result;
        // getSubTrackBySegItem returns an empty list in that case instead.
        List<List<LocationPointBean>> subTracks = null;
        int count = points.size();
        if (count > 0) {
            subTracks = new ArrayList<>();
            List<LocationPointBean> subTrack = new ArrayList<>();
            for (int index = 0; index <= count - 1; index++) {
                LocationPointBean point = points.get(index);
                // Each point joins the open segment before the gap test, so the point before a gap
                // ends one segment and the point after it starts the next.
                subTrack.add(point);
                if (index == (count - 1)) {
                    // Copied because subTrack is reused; at the last index subTrack holds at least
                    // that point, so a final segment is always emitted.
                    subTracks.add(new ArrayList<>(subTrack));
                } else {
                    long curTime = point.getLoc_time();
                    LocationPointBean nPoint = points.get(index + 1);
                    long nTime = nPoint.getLoc_time();
                    // loc_time is taken as seconds and scaled to milliseconds, and 300000 ms is
                    // five minutes. Times 100 and 450 give 350000, a split; 100 and 400 give
                    // exactly 300000, no split. So [0, 60, 500, 560] yields [0, 60] and [500,
                    // 560].
                    long time = nTime*1000 - curTime*1000;

                    if (time > 300000) {
                        if (subTrack.size() > 0) {
                            // Copy before clearing, otherwise the list stored in subTracks would
                            // be emptied by the clear below.
                            List<LocationPointBean> newSubTrack = new ArrayList<>(subTrack);
                            subTracks.add(newSubTrack);
                        }
                        subTrack.clear();
                    }
                }
            }
        }
        return subTracks;
    }

    // 根据行程分段项的时间范围进行分段
    public List<List<LocationPointBean>> getSubTrackBySegItem(List<DrivingTrackSegItemBean> driving_segItemBeans) {
        int count = points.size();
        if (count > 0) {
            List<List<LocationPointBean>> subTracks = new ArrayList<>();
            List<LocationPointBean> subTrack = new ArrayList<>();
            List<LocationPointBean> subCompleteTrack = new ArrayList<>();

            Iterator<DrivingTrackSegItemBean> iterator = driving_segItemBeans.iterator();

            boolean hasNext;
            long startTime;
            long endTime;

            long startSegTime = 0;
            long endSegTime = 0;

            // The first item only sets the overall window for the fallback track; with no items
            // that window stays 0..0, so the fallback gathers only points whose loc_time is 0.
            if(driving_segItemBeans.size()>0) {
                DrivingTrackSegItemBean segItemBean =  iterator.next();
                // Item timestamps are divided by 1000 to match loc_time seconds; the integer
                // division truncates, so 1300999 ms becomes 1300 s.
                startSegTime = segItemBean.getStartTimestamp()/1000;
                endSegTime = segItemBean.getEndTimestamp()/1000;
            }

            // Sub-track windows start at the second item; with only one item hasNext is false, no
            // sub-track is formed and only the fallback remains.
            if (iterator.hasNext()) {
                DrivingTrackSegItemBean segItemBean =  iterator.next();
                startTime = segItemBean.getStartTimestamp()/1000;
                endTime = segItemBean.getEndTimestamp()/1000;
                hasNext = true;
            } else {
                hasNext = false;
                startTime = 0;
                endTime = 0;
            }

            for (int index = 0; index <= count - 1; index++) {
                LocationPointBean point = points.get(index);
                // Inclusive on both ends; points before the current window's start are skipped,
                // not held for the next window.
                if (hasNext && point.getLoc_time() >= startTime && point.getLoc_time() <= endTime) {
                    subTrack.add(point);
                }

                if (index == (count - 1)) {
                    if (hasNext && subTrack.size() > 0) {
                        List<LocationPointBean> newSubTrack = new ArrayList<>(subTrack);
                        subTracks.add(newSubTrack);
                        subTrack.clear();
                    }
                } else {
                    long curTime = point.getLoc_time();
                    LocationPointBean nPoint = points.get(index + 1);
                    long nTime = nPoint.getLoc_time();

                    // The window closes when the next point passes endTime, and the iterator
                    // advances at most one item per point. Example with windows 1100..1300 and
                    // 1500..1700 from the second and third items, points 1000, 1200, 1250, 1400,
                    // 1600, 1800: 1000 is skipped, 1200 and 1250 form a track that 1400 closes,
                    // 1600 forms the second, and 1800 finds no window, giving [[1200, 1250],
                    // [1600]].
                    if (hasNext && nTime > endTime) {
                        if (subTrack.size() > 0) {
                            List<LocationPointBean> newSubTrack = new ArrayList<>(subTrack);
                            subTracks.add(newSubTrack);
                        }
                        subTrack.clear();

                        if (iterator.hasNext()) {
                            DrivingTrackSegItemBean segItemBean1 =  iterator.next();
                            startTime = segItemBean1.getStartTimestamp()/1000;
                            endTime = segItemBean1.getEndTimestamp()/1000;
                            hasNext = true;
                        } else {
                            hasNext = false;
                        }
                    }
                }
                // Independent of the windows, every point inside the first item's range also goes
                // into subCompleteTrack.
                if(point.getLoc_time()>=startSegTime && point.getLoc_time()<=endSegTime){
                    subCompleteTrack.add(point);
                }
            }

            // The whole-range track is returned only when no window produced a sub-track.
            if(subTracks.isEmpty()){
                subTracks.add(0,new ArrayList<>(subCompleteTrack));
            }
            return subTracks;
        }
        return new ArrayList<>();
    }

    public double getToll_distance() {
        return toll_distance;
    }

    public int getTotal() {
        return total;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEnd_point(LocationPointBean end_point) {
        this.end_point = end_point;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoints(List<LocationPointBean> points) {
        this.points = points;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStart_point(LocationPointBean start_point) {
        this.start_point = start_point;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToll_distance(double toll_distance) {
        this.toll_distance = toll_distance;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
