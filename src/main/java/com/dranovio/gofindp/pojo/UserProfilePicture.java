/*
 * Wraps the nested "data" object of a JSON picture entry, which Gson reads into a PictureUrl.
 */
package com.dranovio.gofindp.pojo;

import com.google.gson.annotations.SerializedName;

public class UserProfilePicture {

    @SerializedName("data")
    private PictureUrl data;

    public PictureUrl getData() {
        return data;
    }

    public void setData(PictureUrl data) {
        this.data = data;
    }
}
