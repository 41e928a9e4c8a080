/*
 * Holds one child profile as Gson reads it from a JSON object: the nested age_range object is
 * mapped to AgeRange, and every other value is kept as received. ChildListResponseModel carries a
 * list of these under child_info.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class ChildInfo {

    /**
     * ageRange and ageRangeId come from separate keys, and this class does not keep them in step,
     * so either can be null on its own.
     */
    @SerializedName("age_range")
    private AgeRange ageRange;
    @SerializedName("age_range_id")
    private Integer ageRangeId;
    /**
     * birth_date stays a plain String; no date parsing or format check happens here.
     */
    @SerializedName("birth_date")
    private String birthDate;
    @SerializedName("child_id")
    private Integer childId;
    @SerializedName("name")
    private String name;
    @SerializedName("profile_path")
    private String profilePath;

    public AgeRange getAgeRange() {
        return ageRange;
    }

    public Integer getAgeRangeId() {
        return ageRangeId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public Integer getChildId() {
        return childId;
    }

    public String getName() {
        return name;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public void setAgeRange(AgeRange ageRange) {
        this.ageRange = ageRange;
    }

    public void setAgeRangeId(Integer ageRangeId) {
        this.ageRangeId = ageRangeId;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setChildId(Integer childId) {
        this.childId = childId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    /**
     * Puts childId first even though it is declared fourth, and appends ageRange through that
     * object's own toString.
     */
    @Override
    public String toString() {
        return "ChildInfo{" +
                "childId=" + childId +
                ", name='" + name + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", profilePath='" + profilePath + '\'' +
                ", ageRange=" + ageRange +
                ", ageRangeId=" + ageRangeId +
                '}';
    }
}
