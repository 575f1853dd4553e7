/*
 * Declares the realmGet$/realmSet$ pair for each field of a Realm-managed user record.
 * UserInfoService filters these records on id, sorts them on createDate and writes them with
 * copyToRealmOrUpdate. Every field is a String, dates and the isAgent flag included, so typed
 * checks need parsing.
 */
package io.realm;

public interface UserInfoRealmProxyInterface {
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$middleName();
    public void realmSet$middleName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$zip();
    public void realmSet$zip(String value);
    public String realmGet$dateOfBirth();
    public void realmSet$dateOfBirth(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$telephone();
    public void realmSet$telephone(String value);
    /**
     * password is a String field that UserInfoService.getPassword reads back, concatenating it
     * across all records with a matching id.
     */
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$merchantId();
    public void realmSet$merchantId(String value);
    /**
     * The verification code and the two expiry dates are text, so expiry checks need the date
     * strings parsed.
     */
    public String realmGet$verificationCode();
    public void realmSet$verificationCode(String value);
    public String realmGet$verificationExpiryDate();
    public void realmSet$verificationExpiryDate(String value);
    public String realmGet$activationExpiryDate();
    public void realmSet$activationExpiryDate(String value);
    public String realmGet$isAgent();
    public void realmSet$isAgent(String value);
    public String realmGet$customerCode();
    public void realmSet$customerCode(String value);
    /**
     * rewardLevel is text here, as it is on RespMsgMerchantBal.
     */
    public String realmGet$rewardLevel();
    public void realmSet$rewardLevel(String value);
    /**
     * id is the field that UserInfoService.findAllUserId filters on.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$profile();
    public void realmSet$profile(String value);
    public String realmGet$customerLogo();
    public void realmSet$customerLogo(String value);
    public String realmGet$sound();
    public void realmSet$sound(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    public String realmGet$updateDate();
    public void realmSet$updateDate(String value);
    public String realmGet$updateBy();
    public void realmSet$updateBy(String value);
    /**
     * udf1, udf2 and udf3 are further String fields whose accessor names match their field names.
     */
    public String realmGet$udf1();
    public void realmSet$udf1(String value);
    public String realmGet$udf2();
    public void realmSet$udf2(String value);
    public String realmGet$udf3();
    public void realmSet$udf3(String value);
}
