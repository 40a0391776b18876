package fm.huisheng.fig.pojo;

/**
 * Figer user record holding a user name, an avatar, an id and a phone number.
 */
public class FigerData{
    private String UserName;
    private String Avatar;
    private String phone;

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getUserName() {
        return UserName;
    }

    private String Id;
    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getId() {
        return Id;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

}
