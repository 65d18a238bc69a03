/*
 * Builds a province, city and area options picker from a JSON asset and passes the chosen names to
 * a subclass. loadProvinces reads the asset and parseProvinces turns each array element into a
 * JsonBean. initData flattens that tree into three nested lists whose indexes line up.
 * createPicker wires a listener that reads those lists back by the selected indexes. showPicker
 * creates the picker once, then preselects the indexes that findIndexes matches against a previous
 * address; subclasses supply the container view and receive the result.
 */
package com.minerix.app.ui.address_select;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.device.util.AssetTextReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AddressSelector {

    /**
     * LEVEL2 gives the picker only the province and city lists, and LEVEL3 adds the area list, as
     * chosen in createPicker.
     */
    public enum AddressLevel {
        LEVEL2,LEVEL3,
    }
    public AddressLevel level;
    /**
     * These hold the last selected names and are set in the listener just before onAddressSelected
     * is called.
     */
    public String province;
    public String city;
    public String area;
    /**
     * The three lists are parallel: cityList.get(i) holds the cities of provinceList.get(i), and
     * areaList.get(i).get(j) holds the areas of city j of that province.
     */
    public ArrayList<JsonBean> provinceList = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    /**
     * Set only by showPicker; createPicker returns a new picker without storing it here.
     */
    public OptionsPickerView pickerView;

    public AddressSelector(AddressLevel level) {
        this.level = level;
    }

    /**
     * Fills cityList and areaList by appending one entry per province in province order, so index
     * i means the same province in all three lists.
     */
    public final void initData() {

        ArrayList<JsonBean> options1Items = loadProvinces();
        provinceList = options1Items;

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> cityItems = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaItems = new ArrayList<>();//该省的所有地区列表（第三极）

            // A province with no cities gets one empty city holding one empty area, for the same
            // reason as the area padding below. For example, a null city list yields cityItems
            // [""] and areaItems [[""]].
            if (options1Items.get(i).getCityList() == null
                    || options1Items.get(i).getCityList().size() <= 0) {
                cityItems.add("");
                ArrayList<String> cities_AreaList = new ArrayList<>();
                cities_AreaList.add("");
                areaItems.add(cities_AreaList);
            } else {
                for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                    String cityName = options1Items.get(i).getCityList().get(j).getName();
                    cityItems.add(cityName);//添加城市
                    ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (options1Items.get(i).getCityList().get(j).getArea() == null
                            || options1Items.get(i).getCityList().get(j).getArea().size() == 0) {
                        city_AreaList.add("");
                    } else {
                        for (int k = 0; k < options1Items.get(i).getCityList().get(j).getArea().size(); k++) {//该城市对应地区所有数据
                            String AreaName = options1Items.get(i).getCityList().get(j).getArea().get(k).getName();

                            city_AreaList.add(AreaName);//添加该城市所有地区数据
                        }
                    }
                    // areaItems gets one list per city in the same order as cityItems, so index j
                    // stays aligned between the two.
                    areaItems.add(city_AreaList);//添加该省所有地区数据
                }
            }
            /**
             * 添加城市数据
             */
            cityList.add(cityItems);

            /**
             * 添加地区数据
             */
            areaList.add(areaItems);
        }
    }


    @NonNull
    public final OptionsPickerView createPicker(Context context) {
        PickerOptions options = new PickerOptions(1);
        options.optionsSelectListener = new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = provinceList.get(options1).getPickerViewText();

                String opt2tx = cityList.get(options1).get(options2);

                String opt3tx = areaList.get(options1).get(options2).get(options3);

                province = opt1tx;
                city = opt2tx;
                area = opt3tx;
                // The order province, city, area matches the arrays used by splitAddress and
                // findIndexes.
                String[] address = new String[]{ province , city, area};
                onAddressSelected(address);
            }
        };
        options.textContentTitle = "";
        options.dividerColor = Color.BLACK;
        options.textColorCenter = Color.BLACK;
        // The picker is attached to the view group the subclass supplies.
        options.decorView = getPickerContainer();
        options.textSizeContent = 20;
        options.cancelable = false;
        options.context = Utils.getApp();
        OptionsPickerView pickerView = new OptionsPickerView<>(options);

        // The lists must be filled before setPicker copies them into the picker columns.
        initData();

        switch (level) {
            case LEVEL2:
                pickerView.setPicker(provinceList, cityList);
                break;
            case LEVEL3:
                pickerView.setPicker(provinceList, cityList, areaList);
                break;
        }
        return pickerView;
    }

    public void showPicker(Context context, String[] address) {
        if (pickerView==null) {
            pickerView = createPicker(context);
        }

        // findIndexes leaves 0 for any part it cannot match, so unmatched columns start at their
        // first entry.
        int[] index = findIndexes(address);
        pickerView.setSelectOptions(index[0], index[1], index[2]);
        pickerView.show();
    }

    public abstract ViewGroup getPickerContainer();
    public abstract void onAddressSelected(String[] address);

    @NonNull
    public static String[] splitAddress(String address) {
        String[] oldAddress;
        if (TextUtils.isEmpty(address)) {
            oldAddress = new String[]{"", "", ""};
        } else {
            String[] spec = new String[2];
            if (address.contains("-")) {
                spec = address.split("-");
            } else if (address.contains(" ")) {
                spec = address.split(" ");
            }
            if (spec.length >= 2) {
                oldAddress = new String[]{spec[0], spec[1], ""};
            } else if (spec.length == 1) {
                oldAddress = new String[]{spec[0], "", ""};
            } else {
                oldAddress = new String[]{"", "", ""};
            }
        }
        return oldAddress;
    }

    /**
     * Reads the new_province.json asset text with AssetTextReader and parses it into JsonBean
     * provinces.
     */
    public static ArrayList<JsonBean> loadProvinces() {
        String province = new AssetTextReader().read(Utils.getApp(), "new_province.json");
        return parseProvinces(province);
    }

    /**
     * Any exception is caught and printed, so the method returns whatever provinces were added
     * before the failure, possibly none. This covers malformed JSON and non-object elements, where
     * optJSONObject yields null.
     */
    public static ArrayList<JsonBean> parseProvinces(String content) {
        ArrayList<JsonBean> provinces = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(content);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject head = data.optJSONObject(i);
                JsonBean entity = gson.fromJson(head.toString(), JsonBean.class);
                provinces.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }

    /**
     * This needs lists already filled by initData and an array of at least three parts. A stored
     * name matches when it contains the given part. The loops never break, so a later match
     * overwrites an earlier index, and the city and area searches run under every matching
     * province. An empty or null part stops the search and keeps 0 for the rest.
     */
    public int[] findIndexes(String[] address) {
        int[] indexes = new int[3];
        if (TextUtils.isEmpty(address[0])) {
            return indexes;
        }

        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).getName().contains(address[0])) {
                indexes[0] = i;

                if (TextUtils.isEmpty(address[1])) {
                    return indexes;
                }

                for (int j = 0; j < cityList.get(i).size(); j++) {
                    if (cityList.get(i).get(j).contains(address[1])) {
                        indexes[1] = j;

                        if (TextUtils.isEmpty(address[2])) {
                            return indexes;
                        }

                        for (int k = 0; k < areaList.get(i).get(j).size(); k++) {
                            if (areaList.get(i).get(j).get(k).contains(address[2])) {
                                indexes[2] = k;
                            }
                        }
                    }
                }
            }
        }
        return indexes;
    }
}
