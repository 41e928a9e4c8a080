/*
 * Bundles six request values (app name, uid, operator number, child id, type and source), fixed at
 * construction because the class has no setters or getters; within this class only toString reads
 * them. With no @SerializedName here, a reflection-based serializer such as Gson would emit these
 * exact underscore field names as keys.
 */
package com.renlabex.v2_mkiddo.model;

public class HomeBodyInputModel {
    private String app_name;
    private String uid;
    private int operator;
    private int child_id;
    private String type;
    private String source;

    public HomeBodyInputModel(String app_name, String uid, int operator, int child_id, String type, String source) {
        this.app_name = app_name;
        this.uid = uid;
        this.operator = operator;
        this.child_id = child_id;
        this.type = type;
        this.source = source;
    }

    @Override
    public String toString() {
        return new StringBuilder("HomeBodyInputModel{")
                .append("app_name='").append(app_name).append('\'')
                .append(", uid='").append(uid).append('\'')
                .append(", operator=").append(operator)
                .append(", child_id=").append(child_id)
                .append(", type='").append(type).append('\'')
                .append(", source='").append(source).append('\'')
                .append('}').toString();
    }
}
