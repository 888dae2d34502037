/*
 * Holds a chosen province and city by name, together with their positions, as plain fields with
 * getters and setters.
 */
package com.other.love.bean;

public class AddressBean {

    private String province;
    private String city;
    /**
     * Positions default to 0 until set, so an unset position cannot be told apart from position 0.
     */
    private int provincePosition;
    private int cityPosition;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getProvincePosition() {
        return provincePosition;
    }

    public void setProvincePosition(int provincePosition) {
        this.provincePosition = provincePosition;
    }

    public int getCityPosition() {
        return cityPosition;
    }

    public void setCityPosition(int cityPosition) {
        this.cityPosition = cityPosition;
    }
}
