/*
 * Three side-by-side lists of province, city and area names filled from a nested JSON array and
 * shown in a focusable popup. The selected indexes mProvince, mCity and mArea, together with the
 * cities and areas arrays of the current province and city, are the shared state. selectProvince
 * refills the city list and calls selectCity, which refills the area list, so a choice at a higher
 * level always resets the levels below it. Confirming reports the three selected names and ids to
 * the listener and closes the popup.
 */
package com.melroro.miyan.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melroro.miyan.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 选择省市区的弹窗，地区数据取自 res/raw/region.json（省 city 市 area 区，各有 id 和 name）
 */
public class ChangeAddressPopwindow extends PopupWindow {
    /**
     * Full parsed region tree; cities and areas are references into it for the current province
     * and city, replaced on every selection.
     */
    private JSONArray provinces;
    private JSONArray cities;
    private JSONArray areas;
    /**
     * Indexes into provinces, cities and areas; they stay consistent only because each selection
     * replaces the lower arrays and resets the lower indexes together.
     */
    private int mProvince, mCity, mArea;
    private ListView lvProvince, lvCity, lvArea;
    private OnAddressCListener onAddressCListener;

    public ChangeAddressPopwindow(Context context) {
        // The last argument makes the popup focusable, so it takes key focus and the back key
        // dismisses it.
        super(LayoutInflater.from(context).inflate(R.layout.pop_change_address, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        lvProvince = (ListView) view.findViewById(R.id.lv_province);
        lvCity = (ListView) view.findViewById(R.id.lv_city);
        lvArea = (ListView) view.findViewById(R.id.lv_area);
        try {
            // The \\A delimiter makes Scanner return the whole stream as one token, so the entire
            // file is parsed at once; malformed JSON is rethrown unchecked.
            provinces = new JSONArray(new Scanner(context.getResources().openRawResource(R.raw.region), "UTF-8").useDelimiter("\\A").next());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // One listener serves all three lists and tells them apart by the parent view; tapping a
        // province or city resets the lower levels to their first entry, while tapping an area
        // only records its index.
        AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (parent == lvProvince) {
                    selectProvince(position, 0, 0);
                } else if (parent == lvCity) {
                    selectCity(position, 0);
                } else {
                    mArea = position;
                }
            }
        };
        lvProvince.setOnItemClickListener(onItemClick);
        lvCity.setOnItemClickListener(onItemClick);
        lvArea.setOnItemClickListener(onItemClick);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressCListener != null) {
                    // Reads at the stored indexes from the current arrays; optString yields a
                    // default instead of throwing when a name or id key is missing.
                    JSONObject province = provinces.optJSONObject(mProvince);
                    JSONObject city = cities.optJSONObject(mCity);
                    JSONObject area = areas.optJSONObject(mArea);
                    onAddressCListener.onClick(province.optString("name"), province.optString("id"),
                            city.optString("name"), city.optString("id"), area.optString("name"), area.optString("id"));
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        // The initial state selects the first province, its first city and that city's first area,
        // so the data must give every province at least one city and every city an area array.
        show(lvProvince, provinces);
        selectProvince(0, 0, 0);
    }

    /** 选中已有的省市区（没有时选第一项），数据就绪后关闭加载框 */
    public void setAddress(String province, String city, String area, Dialog dialog) {
        // A name that is not found falls back to index 0 through indexOf. Example: the province
        // matches at 5 and the city is not found, so city 0 of province 5 is used and its areas
        // are searched for the area name. selectProvince first loads that city's areas with area
        // 0; selectCity then runs again on the same city with the looked-up area index, because
        // the area can only be searched once areas points at that city. The dialog may be null.
        int p = indexOf(provinces, province);
        selectProvince(p, indexOf(provinces.optJSONObject(p).optJSONArray("city"), city), 0);
        selectCity(mCity, indexOf(areas, area));
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /**
     * Order matters here: cities must be replaced before selectCity reads from it.
     */
    private void selectProvince(int position, int city, int area) {
        mProvince = position;
        lvProvince.setItemChecked(position, true);
        cities = provinces.optJSONObject(position).optJSONArray("city");
        show(lvCity, cities);
        selectCity(city, area);
    }

    /**
     * areas is replaced before show and setItemChecked, so the area list and mArea always refer to
     * this city.
     */
    private void selectCity(int position, int area) {
        mCity = position;
        lvCity.setItemChecked(position, true);
        areas = cities.optJSONObject(position).optJSONArray("area");
        show(lvArea, areas);
        mArea = area;
        lvArea.setItemChecked(area, true);
    }

    private void show(ListView listView, JSONArray items) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            names.add(items.optJSONObject(i).optString("name"));
        }
        // Single-choice mode is set on every refill so setItemChecked has a visible effect; names
        // are added in array order, so list positions equal JSON indexes.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_single_choice, names));
    }

    /**
     * Linear search by exact, case-sensitive name; returns 0 both for a match at the first entry
     * and for no match, so a missing or null name selects the first item.
     */
    private static int indexOf(JSONArray items, String name) {
        for (int i = 0; i < items.length(); i++) {
            if (items.optJSONObject(i).optString("name").equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Receives the selected names and ids in province, city, area order.
     */
    public interface OnAddressCListener {
        void onClick(String province, String provinceId, String city, String cityId, String area, String areaId);
    }
}
