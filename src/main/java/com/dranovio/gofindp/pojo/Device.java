/*
 * Carries the device's OS, build, API level, hardware names and app version for the server. It has
 * only setters, so code fills it in and nothing here reads it back. The field names use the same
 * underscore style as User's JSON names.
 */
package com.dranovio.gofindp.pojo;

/**
 * The phone a user logs in from, sent with the User.
 */
public class Device {

    private String os_version;
    private String build_version;
    /**
     * api_level and app_version are plain ints, so one that is never set stays 0.
     */
    private int api_level;
    private String device;
    private String model;
    private String product;
    private String manufacturer;
    private int app_version;

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setBuild_version(String build_version) {
        this.build_version = build_version;
    }

    public void setApi_level(int api_level) {
        this.api_level = api_level;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }
}
