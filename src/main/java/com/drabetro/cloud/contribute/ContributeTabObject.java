/*
 * Serializable holder for one tab: an id, a normal and a selected icon resource, a label and an
 * item count. ContributeTab reads icon, selectIcon, name and sum when it builds and recolours
 * tabs.
 */
package com.drabetro.cloud.contribute;

import java.io.Serializable;

/**
 * Contribute Tab实体类
 */
public class ContributeTabObject implements Serializable {
    private int tabId;
    /**
     * icon and selectIcon go to BgTool.setTextColorAndIcon in the same argument position where
     * other callers pass R.string icon resources.
     */
    private int icon;
    private int selectIcon;
    private String name;
    /**
     * The count shown on the tab when it is added.
     */
    private int sum;

    public ContributeTabObject() {

    }

    public ContributeTabObject(int tabId, int icon, int selectIcon, String name, int sum) {
        this.tabId = tabId;
        this.icon = icon;
        this.selectIcon = selectIcon;
        this.name = name;
        this.sum = sum;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
