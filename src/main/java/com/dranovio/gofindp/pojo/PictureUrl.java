/*
 * Gson reads the JSON key url into src, which getSrc hands back unchanged.
 */
package com.dranovio.gofindp.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" object inside Facebook's "picture": the picture's address.
 */
public class PictureUrl {

    @SerializedName("url")
    private String src;

    public String getSrc() {
        return src;
    }
}
