/*
 * Carries a status message and a status number plus one user's id, name, email, phone and country,
 * all kept as Strings. Each field is package-private with a getter and setter; nothing is checked
 * or converted, so a field never set reads as null. Unlike the user list entry, it has a country
 * and no MyFriend or Status ints.
 */
package fm.huisheng.fig.pojo;

public class UserDetailsResponse {
    String statusMessage;
    String statusNumber;
    String UserId;
    String UserName;
    String Email;
    String Phone;
    String Country;
    public String getStatusMessage() {
        return statusMessage;
    }
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
    public String getStatusNumber() {
        return statusNumber;
    }
    public void setStatusNumber(String statusNumber) {
        this.statusNumber = statusNumber;
    }
    public String getUserId() {
        return UserId;
    }
    public void setUserId(String userId) {
        this.UserId = userId;
    }
    public String getUserName() {
        return UserName;
    }
    public void setUserName(String userName) {
        this.UserName = userName;
    }
    public String getEmail() {
        return Email;
    }
    public void setEmail(String email) {
        this.Email = email;
    }
    public String getPhone() {
        return Phone;
    }
    public void setPhone(String phone) {
        this.Phone = phone;
    }
    public String getCountry() {
        return Country;
    }
    public void setCountry(String country) {
        this.Country = country;
    }


}
