/*
 * Holds a button's three looks (selected, normal, disabled), each a title, title colour and image,
 * plus selected and disabled flags and a report id. The Builder sets only the three looks; the
 * flags start false and the id null until their setters run. OperateIconStatusView reads the
 * package-private fields directly to choose which look to draw. The title setters change the
 * StatusResource object in place, so one resource shared by two instances changes in both.
 */
package com.tencent.qqlive.plugin.common.component.databinding;

import java.util.Objects;

public class IconStatus {

    public static class StatusResource {
        int imageRes;
        int titleColor;
        String title;

        /**
         * The parameter order (colour, image, title) differs from the field order, so callers must
         * pass titleColor first.
         */
        public StatusResource(int titleColor, int imageRes, String title) {
            this.imageRes = imageRes;
            this.titleColor = titleColor;
            this.title = title;
        }
    }

    StatusResource selectedRes;
    StatusResource normalRes;
    StatusResource disableRes;
    String eid;

    boolean isSelected = false;
    boolean isDisabled = false;

    /**
     * Only the three looks are copied; eid and both flags keep their defaults.
     */
    public IconStatus(Builder builder){
        this.selectedRes = builder.selectedRes;
        this.normalRes = builder.normalRes;
        this.disableRes = builder.disableRes;
    }

    /**
     * StatusResource does not override equals here, so two looks with the same values still
     * compare unequal unless they are the same object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IconStatus that = (IconStatus) o;
        return isSelected == that.isSelected &&
                isDisabled == that.isDisabled &&
                Objects.equals(selectedRes, that.selectedRes) &&
                Objects.equals(normalRes, that.normalRes) &&
                Objects.equals(disableRes, that.disableRes) &&
                Objects.equals(eid, that.eid);
    }

    public String getReportEid() {
        return eid;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, keeping the two consistent.
        return Objects.hash(isSelected, isDisabled, selectedRes, normalRes, disableRes, eid);
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDisableRes(StatusResource disableRes) {
        this.disableRes = disableRes;
    }

    /**
     * Does nothing if no disabled look is set; the same holds for the normal and selected title
     * setters.
     */
    public void setDisableResTitle(String title){
        if (disableRes != null) {
            disableRes.title = title;
        }
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public void setNormalRes(StatusResource normalRes) {
        this.normalRes = normalRes;
    }

    public void setNormalResourceTitle(String title){
        if (normalRes != null) {
            normalRes.title = title;
        }
    }

    public void setReportEid(String eid) {
        this.eid = eid;
    }

    public void setSelectResourceTitle(String title){
        if (selectedRes != null) {
            selectedRes.title = title;
        }
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedRes(StatusResource selectedRes) {
        this.selectedRes = selectedRes;
    }

    public static final class Builder {
        StatusResource selectedRes;
        StatusResource normalRes;
        private StatusResource disableRes;

        public IconStatus build() {
            return new IconStatus(this);
        }

        public Builder setDisableRes(StatusResource disableRes) {
            this.disableRes = disableRes;
            return this;
        }

        public Builder setNormalRes(StatusResource normalRes) {
            this.normalRes = normalRes;
            return this;
        }

        public Builder setSelectedRes(StatusResource selectedRes) {
            this.selectedRes = selectedRes;
            return this;
        }
    }
}
