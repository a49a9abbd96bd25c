package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Serializing an instance writes address, phone and member_name along with the goods and order
 * fields.
 */
public class ExchangeRecordGood implements Serializable {
    private static final long serialVersionUID = 1L;
    private String address;
    /**
     * consume_integral and limit_integral are strings, so numeric use needs parsing, and a null or
     * non-numeric value must be handled by the caller.
     */
    private String consume_integral;
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    /**
     * islimit is an int, not a boolean; unset it reads 0.
     */
    private int islimit;
    private String limit_integral;
    private String member_name;
    private String order_time;
    private String ordersn;
    private String phone;
    private String sn;
    /**
     * state is an int defaulting to 0, unlike the boolean state in ContributionCommon.
     */
    private int state;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsume_integral() {
        return consume_integral;
    }

    public void setConsume_integral(String consume_integral) {
        this.consume_integral = consume_integral;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public int getIslimit() {
        return islimit;
    }

    public void setIslimit(int islimit) {
        this.islimit = islimit;
    }

    public String getLimit_integral() {
        return limit_integral;
    }

    public void setLimit_integral(String limit_integral) {
        this.limit_integral = limit_integral;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
