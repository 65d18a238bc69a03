/*
 * Models a vehicle body diagnosis: a status, a time, and a Checklist that holds one list of
 * VehicleErrorCodeBean per module key, such as TBOX, ECU or ABS. check_list is created when the
 * bean is constructed, so it is non-null until setCheck_list(null) is called or a deserializer
 * writes null. Each module list inside it starts null. Both classes override toString to render
 * the whole tree as one string, nesting Checklist and each VehicleErrorCodeBean in turn.
 */
package com.minerix.base.bean.vehiclecheck;

import java.io.Serializable;
import java.util.List;

/**
 * 车身诊断
 */

public class VehicleCheckBean implements Serializable{
    /**
     * Pins the serialized form of this outer class; changing it makes earlier serialized copies
     * unreadable.
     */
    public static final long serialVersionUID = -2577904866229586001L;
    /**
     * 车身诊断状态
     */
    public String check_status;
    /**
     * 车身诊断时间
     */
    public String check_time;

    /**
     * 车身诊断结果列表
     */
    public Checklist check_list = new Checklist();

    /**
     * 车辆故障码信息
     */
    public static class Checklist implements Serializable {
        /**
         * TBOX
         */
        public List<VehicleErrorCodeBean> TBOX;
        /**
         * BCU1 and BCU2 are separate fields from the plain BCU list declared further down, and
         * nothing here merges the three.
         */
        public List<VehicleErrorCodeBean> BCU1;
        public List<VehicleErrorCodeBean> BCU2;
        /**
         * ECU
         */
        public List<VehicleErrorCodeBean> ECU;
        public List<VehicleErrorCodeBean> ISG;
        /**
         * IPK
         */
        public List<VehicleErrorCodeBean> IPK;
        /**
         * Each module list may be null, empty or filled independently, so code that walks them
         * must check for null first. Serializing the bean succeeds only if each list's own
         * implementation is Serializable, as ArrayList is.
         */
        public List<VehicleErrorCodeBean> PE;
        public List<VehicleErrorCodeBean> ESS;
        public List<VehicleErrorCodeBean> ABS;
        public List<VehicleErrorCodeBean> IPU;
        public List<VehicleErrorCodeBean> BCU;

        /**
         * Accessors keep the field names in upper case, for example getTBOX and setTBOX.
         */
        public List<VehicleErrorCodeBean> getTBOX() {
            return TBOX;
        }

        public void setTBOX(List<VehicleErrorCodeBean> TBOX) {
            this.TBOX = TBOX;
        }

        public List<VehicleErrorCodeBean> getBCU1() {
            return BCU1;
        }

        public void setBCU1(List<VehicleErrorCodeBean> BCU1) {
            this.BCU1 = BCU1;
        }

        public List<VehicleErrorCodeBean> getBCU2() {
            return BCU2;
        }

        public void setBCU2(List<VehicleErrorCodeBean> BCU2) {
            this.BCU2 = BCU2;
        }

        public List<VehicleErrorCodeBean> getECU() {
            return ECU;
        }

        public void setECU(List<VehicleErrorCodeBean> ECU) {
            this.ECU = ECU;
        }

        public List<VehicleErrorCodeBean> getISG() {
            return ISG;
        }

        public void setISG(List<VehicleErrorCodeBean> ISG) {
            this.ISG = ISG;
        }

        public List<VehicleErrorCodeBean> getIPK() {
            return IPK;
        }

        public void setIPK(List<VehicleErrorCodeBean> IPK) {
            this.IPK = IPK;
        }

        public List<VehicleErrorCodeBean> getPE() {
            return PE;
        }

        public void setPE(List<VehicleErrorCodeBean> PE) {
            this.PE = PE;
        }

        public List<VehicleErrorCodeBean> getESS() {
            return ESS;
        }

        public void setESS(List<VehicleErrorCodeBean> ESS) {
            this.ESS = ESS;
        }

        public List<VehicleErrorCodeBean> getBCU() {
            return BCU;
        }

        public void setBCU(List<VehicleErrorCodeBean> BCU) {
            this.BCU = BCU;
        }

        public List<VehicleErrorCodeBean> getABS() {
            return ABS;
        }

        public void setABS(List<VehicleErrorCodeBean> ABS) {
            this.ABS = ABS;
        }

        public List<VehicleErrorCodeBean> getIPU() {
            return IPU;
        }

        public void setIPU(List<VehicleErrorCodeBean> IPU) {
            this.IPU = IPU;
        }

        @Override
        public String toString() {
            // Each list is printed through its own toString, so a null module shows as "null" and
            // an empty one as "[]", as in TBOX=null, ECU=[]. Entries print through
            // VehicleErrorCodeBean.toString.
            return "Checklist{" +
                    "TBOX=" + TBOX +
                    ", BCU1=" + BCU1 +
                    ", BCU2=" + BCU2 +
                    ", ECU=" + ECU +
                    ", ISG=" + ISG +
                    ", IPK=" + IPK +
                    ", PE=" + PE +
                    ", ESS=" + ESS +
                    ", ABS=" + ABS +
                    '}';
        }
    }

    /**
     * Returns the live Checklist, not a copy, so changes made through it show in this bean.
     */
    public Checklist getCheck_list() {
        return check_list;
    }

    /**
     * Replaces the whole checklist. Passing null drops the instance created at construction, and
     * later getCheck_list calls then return null.
     */
    public void setCheck_list(Checklist check_list) {
        this.check_list = check_list;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    @Override
    public String toString() {
        // check_status and check_time are quoted, but check_list is not; its text comes from
        // Checklist.toString, giving for example VehicleCheckBean{check_status='x',
        // check_time='y', check_list=Checklist{...}}.
        return "VehicleCheckBean{" +
                "check_status='" + check_status + '\'' +
                ", check_time='" + check_time + '\'' +
                ", check_list=" + check_list +
                '}';
    }
}
