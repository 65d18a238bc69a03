/*
 * Gson maps each province object onto this class by field name, so the JSON keys must be "name",
 * "city" and "area". @Keep keeps these fields from being renamed or stripped. getPickerViewText
 * returns the province name, which the picker shows in its first column. getCityList and getArea
 * return null when a key is absent, a case that initData handles.
 */
package com.minerix.app.ui.address_select;

import androidx.annotation.Keep;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

@Keep
public class JsonBean implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Keep
    public static class CityBean {

        public String name;
        public List<Area> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Area> getArea() {
            return area;
        }

        public void setArea(List<Area> area) {
            this.area = area;
        }
    }

    @Keep
    public static class Area {
        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
