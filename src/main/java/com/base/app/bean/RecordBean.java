/*
 * Persists one calculation record as a Sugar ORM row: a title, up to three condition strings and
 * two result strings, keyed by a time string. The class has only getters and setters, so callers
 * fill it through the setters before saving. SQLiteManager.getRecordDataAll reads all rows back.
 */
package com.base.app.bean;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class RecordBean extends SugarRecord {
    public String getTiem() {
        return m_strTiem;
    }

    public void setTiem(String m_strTiem) {
        this.m_strTiem = m_strTiem;
    }

    /**
     * The uniqueness constraint on this column means two records must not share the same time
     * string.
     */
    @Unique
    String m_strTiem;
    String m_strTitle;
    String m_strCondition1;
    String m_strCondition2;
    String m_strCondition3;
    String m_strResult1;
    String m_strResult2;

    public String getResult1() {
        return m_strResult1;
    }

    public void setResult1(String m_strResult1) {
        this.m_strResult1 = m_strResult1;
    }

    public String getResult2() {
        return m_strResult2;
    }

    public void setResult2(String m_strResult2) {
        this.m_strResult2 = m_strResult2;
    }

    public String getTitle() {
        return m_strTitle;
    }

    public void setTitle(String m_strTitle) {
        this.m_strTitle = m_strTitle;
    }

    public String getCondition1() {
        return m_strCondition1;
    }

    public void setCondition1(String m_strCondition1) {
        this.m_strCondition1 = m_strCondition1;
    }

    public String getCondition2() {
        return m_strCondition2;
    }

    public void setCondition2(String m_strCondition2) {
        this.m_strCondition2 = m_strCondition2;
    }

    public String getCondition3() {
        return m_strCondition3;
    }

    public void setCondition3(String m_strCondition3) {
        this.m_strCondition3 = m_strCondition3;
    }
}
