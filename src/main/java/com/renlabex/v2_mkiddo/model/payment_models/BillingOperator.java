/*
 * Mutable record of one billing operator for a package: package and operator ids, display name and
 * icon link. The constructor sets all four and setters can change them. Ids are boxed Integers, so
 * they may be null. ValidityModel gathers instances of this class through
 * addToBillingOperatorList.
 */
package com.renlabex.v2_mkiddo.model.payment_models;

public class BillingOperator {
    private Integer packageID;
    private Integer operatorID;
    private String operatorName;
    private String operatorIconLink;

    public BillingOperator(Integer packageID, Integer operatorID, String operatorName, String operatorIconLink) {
        this.packageID = packageID;
        this.operatorID = operatorID;
        this.operatorName = operatorName;
        this.operatorIconLink = operatorIconLink;
    }

    public Integer getOperatorID() {
        return operatorID;
    }

    public String getOperatorIconLink() {
        return operatorIconLink;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Integer getPackageID() {
        return packageID;
    }

    public void setOperatorID(Integer operatorID) {
        this.operatorID = operatorID;
    }

    public void setOperatorIconLink(String operatorIconLink) {
        this.operatorIconLink = operatorIconLink;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPackageID(Integer packageID) {
        this.packageID = packageID;
    }

    @Override
    public String toString() {
        // Starts with a newline so that a logged list of operators prints each on its own line;
        // the name and link are wrapped in single quotes.
        return "\nBillingOperator{" +
                "packageID=" + packageID +
                ", operatorID=" + operatorID +
                ", operatorName='" + operatorName + '\'' +
                ", operatorIconLink='" + operatorIconLink + '\'' +
                '}';
    }
}
