/*
 * Holds a user's profile as Gson reads it from a JSON object, each field filled from the key named
 * in its SerializedName annotation. Getters expose every field, and only the first name can be
 * changed after parsing.
 */
package com.dranovio.gofindp.pojo;

import com.google.gson.annotations.SerializedName;

public class UserFaceBookInformation {

    @SerializedName("id")
    private long faceBookId;

    @SerializedName("name")
    private String name;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("gender")
    private String gender;

    @SerializedName("link")
    private String link;

    /**
     * The "picture" key holds a nested object, which Gson reads into its own class; that class's
     * "data" member carries the picture details.
     */
    @SerializedName("picture")
    private UserProfilePicture userProfilePicture;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    public UserProfilePicture getUserProfilePicture() {
        return userProfilePicture;
    }

    public long getFaceBookId() {
        return faceBookId;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getLink() {
        return link;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
