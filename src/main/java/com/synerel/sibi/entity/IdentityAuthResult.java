/*
 * A serializable carrier for the result of an identity check. It groups the status shown to the
 * user, the submitted personal and address details, and any error text. Every field is a String
 * except manualCheck, a primitive boolean that reads false when a reply omits it. No
 * serialVersionUID is declared, so changing the field set makes earlier serialized forms
 * unreadable.
 */
package com.synerel.sibi.entity;

import java.io.Serializable;

public class IdentityAuthResult implements Serializable {
    /**
     * Raw status. statusShow holds separate display text, and nothing here keeps the two in step.
     */
    private String status;
    private String statusShow;
    private String failReason;
    /**
     * realName is separate from firstName and lastName, and no method joins or splits them.
     */
    private String realName;
    /**
     * A String, so leading zeros or letters in the card number survive.
     */
    private String cardId;
    /**
     * country and countryCode are set independently, and nothing checks that they agree.
     */
    private String country;
    private String countryCode;
    private String firstName;
    private String lastName;
    private String streetAddress;
    private String city;
    private String postalCode;
    private String url;
    /**
     * The underscore spelling is shared by the field and getError_message/setError_message, so
     * renaming either changes the key that a name-based mapper reads.
     */
    private String error_message;
    private boolean manualCheck;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    /**
     * Uses the is- prefix of bean convention for a boolean, so the property name is manualCheck.
     */
    public boolean isManualCheck() {
        return manualCheck;
    }

    public void setManualCheck(boolean manualCheck) {
        this.manualCheck = manualCheck;
    }
}
