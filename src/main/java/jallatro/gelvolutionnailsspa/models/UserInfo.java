/*
 * Holds one customer account record that Gson fills from JSON and Realm persists locally, exposed
 * through plain getters and setters over private fields. The @SerializedName annotations bind
 * snake_case JSON keys such as merchant_id to camelCase fields. Realm keys stored rows on id, so a
 * copyToRealmOrUpdate of a UserInfo whose id already exists replaces that row rather than adding a
 * second one. Every value, including dates, the agent flag and the reward level, is kept as a
 * String, so any parsing or checking is left to callers.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserInfo extends RealmObject {

    /**
     * Primary key: set it before the object is written to Realm, because two objects with the same
     * id map to one stored row and an upsert overwrites the earlier one.
     */
    @PrimaryKey
    private String id;
    /**
     * Filled from the JSON key merchant_id; renaming the Java field keeps this binding, but
     * changing the annotation value stops that key from being read.
     */
    @SerializedName("merchant_id")
    private String merchantId;

    @SerializedName("reward_level")
    private String rewardLevel;

    @SerializedName("customer_code")
    private String customerCode;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("middle_name")
    private String middleName;

    /**
     * Unannotated fields such as this one bind to the JSON key spelled exactly like the field
     * under Gson's default naming, so renaming the field silently stops it from being filled.
     */
    private String mobile;

    private String telephone;

    private String state;

    private String city;

    private String zip;


    private String country;

    private String email;

    private String address;

    private String udf1;

    private String udf2;

    private String udf3;

    /**
     * Dates arrive and are stored as raw strings with no format enforced here, so comparing or
     * sorting them needs parsing by the caller.
     */
    @SerializedName("create_date")
    private String createDate;

    @SerializedName("create_by")
    private String createBy;

    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("update_by")
    private String updateBy;

    private String status;

    @SerializedName("date_of_birth")
    private String dateOfBirth;

    @SerializedName("customer_logo")
    private String customerLogo;

    @SerializedName("activation_expiry_date")
    private String activationExpiryDate;

    private String sound;

    @SerializedName("verification_code")
    private String verificationCode;

    @SerializedName("verification_expiry_date")
    private String verificationExpiryDate;

    private String profile;

    /**
     * Kept as the text the JSON supplies rather than a boolean, so callers must compare string
     * values themselves.
     */
    @SerializedName("is_agent")
    private String isAgent;

    private String password;

    /**
     * Realm needs a public no-argument constructor to build managed instances, and Gson uses it
     * when creating objects from JSON.
     */
    public UserInfo() {
    }

    /**
     * On a managed Realm object these setters only work inside a write transaction, which is why
     * the services in this package open one around their writes.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getRewardLevel() {
        return rewardLevel;
    }

    public void setRewardLevel(String rewardLevel) {
        this.rewardLevel = rewardLevel;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUdf1() {
        return udf1;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public String getUdf2() {
        return udf2;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public String getUdf3() {
        return udf3;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getActivationExpiryDate() {
        return activationExpiryDate;
    }

    public void setActivationExpiryDate(String activationExpiryDate) {
        this.activationExpiryDate = activationExpiryDate;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getVerificationExpiryDate() {
        return verificationExpiryDate;
    }

    public void setVerificationExpiryDate(String verificationExpiryDate) {
        this.verificationExpiryDate = verificationExpiryDate;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(String isAgent) {
        this.isAgent = isAgent;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
