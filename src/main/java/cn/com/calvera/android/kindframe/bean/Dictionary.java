/*
 * Holds an id and name pair, both "" by default, and exposes the name as the label a picker shows
 * for each IPickerViewData entry.
 */
package cn.com.calvera.android.kindframe.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * <p>
 * 字典表
 * </p>
 */
public class Dictionary implements IPickerViewData {

    /**
     * 字典id
     */
    private String dictId = "";

    /**
     * 字典名称
     */
    private String dictName = "";

    public Dictionary(String dictId, String dictName) {
        this.dictId = dictId;
        this.dictName = dictName;
    }

    public String getDictId() {
        return dictId;
    }

    public String getDictName() {
        return dictName;
    }

    /**
     * The label is dictName alone, so a null name given to the constructor or setter reaches the
     * picker as is, and the id has no part in the label.
     */
    @Override
    public String getPickerViewText() {
        return this.dictName;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public Dictionary() {
    }
}
