/*
 * Holds one shape type as a Sugar ORM record, filled from a JSON object whose keys match the field
 * names exactly. SQLiteManager builds one per element of the bundled JSON asset and saves it.
 * Lookups then read it back through the getters, and getName is the field that name-based search
 * compares.
 */
package com.base.app.bean;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import org.json.JSONObject;

public class GeometricBean extends SugarRecord {
    /**
     * The annotation puts a uniqueness constraint on the name column, so each shape name can be
     * stored only once.
     */
    @Unique
    String m_strName;
    String m_strCondition1;
    String m_strCondition2;
    String m_strCondition3;
    String m_strResult1;
    String m_strResult2;
    String m_nBtnIcon;
    String m_nShowIcon;
    String m_nBtnBgColor;

    /**
     * Sugar ORM needs a no-argument constructor to create instances when loading rows.
     */
    public GeometricBean() {
    }

    /**
     * A null object leaves every field null. A missing key gives an empty string, because
     * optString returns "" rather than null.
     */
    public GeometricBean(JSONObject jsonObject) {
        super();
        if (jsonObject != null) {
            m_strName = jsonObject.optString("m_strName");
            m_strCondition1 = jsonObject.optString("m_strCondition1");
            m_strCondition2 = jsonObject.optString("m_strCondition2");
            m_strCondition3 = jsonObject.optString("m_strCondition3");
            m_strResult1 = jsonObject.optString("m_strResult1");
            m_strResult2 = jsonObject.optString("m_strResult2");
            m_nBtnIcon = jsonObject.optString("m_nBtnIcon");
            m_nShowIcon = jsonObject.optString("m_nShowIcon");
            m_nBtnBgColor = jsonObject.optString("m_nBtnBgColor");
        }
    }

    public String getName() {
        return m_strName;
    }

    public String getBtnIcon() {
        return m_nBtnIcon;
    }

    public String getShowIcon() {
        return m_nShowIcon;
    }

    public String getBtnBgColor() {
        return m_nBtnBgColor;
    }

    public String getCondition1() {
        return m_strCondition1;
    }

    public String getCondition2() {
        return m_strCondition2;
    }

    public String getCondition3() {
        return m_strCondition3;
    }

    public String getResult1() {
        return m_strResult1;
    }

    public String getResult2() {
        return m_strResult2;
    }
}
