/*
 * Seeds and queries the Sugar ORM tables for the two bean types. initGeometricDataList reads the
 * geomertricData.txt asset through Tools, parses it as a JSON array and saves one GeometricBean
 * per object. The other methods read rows back, either all at once, by database id, or by scanning
 * for a matching name.
 */
package com.base.tools;

import android.content.Context;
import android.text.TextUtils;

import com.base.app.bean.GeometricBean;
import com.base.app.bean.RecordBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SQLiteManager {

    public static void initGeometricDataList(Context context){
        if(context==null){
            return;
        }
        // Tools returns "" when the asset cannot be read, so this check also covers a missing
        // file.
        String txt = Tools.getAssetsTxt(context,"geomertricData");
        if (TextUtils.isEmpty(txt)){
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(txt);
            if(jsonArray.length()==0){
                return;
            }
            // Each call saves every element again. If a later element is not a JSON object,
            // getJSONObject throws, the loop stops, and the beans saved before it stay in the
            // table.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    GeometricBean geometricBean = new GeometricBean(jsonObject);
                    geometricBean.save();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public static List<GeometricBean> getGeometricDataListAll(){
        return GeometricBean.listAll(GeometricBean.class);
    }
    public static GeometricBean getGeometricDataById(Long id){
        return GeometricBean.findById(GeometricBean.class, id);
    }
    public static GeometricBean getGeometricDataByName(String name){
        // Loads every row and compares names one by one, returning the first match or null. A null
        // argument never matches.
        List<GeometricBean> listAll = getGeometricDataListAll();
        for (int i = 0; i < listAll.size(); i++) {
            GeometricBean geometricBean = listAll.get(i);
            if(geometricBean.getName().equals(name)){
                return geometricBean;
            }
        }
        return null;
    }

    public static List<RecordBean> getRecordDataAll(){
        return RecordBean.listAll(RecordBean.class);
    }

}
