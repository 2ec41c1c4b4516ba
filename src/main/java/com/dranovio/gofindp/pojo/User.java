/*
 * Holds the player's profile, tokens and Device for the server. Most fields can only be set; only
 * facebook_id and access_token have getters.
 */
package com.dranovio.gofindp.pojo;

/**
 * The player as the server knows it; field names are the JSON names.
 */
public class User {

    private String name;
    private String facebook_id;
    private String sex;
    private String facebook_link;
    private String profile_picture;
    private String email;
    /**
     * AppTest's stored user gets "token-" plus the Facebook id here, so id 42 gets token-42.
     */
    private String access_token;
    /**
     * push_token is kept apart from access_token and has no getter.
     */
    private String push_token;
    private Device device;

    public void setName(String name) {
        this.name = name;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setFacebook_link(String facebook_link) {
        this.facebook_link = facebook_link;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
