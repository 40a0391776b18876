/*
 * Extends the contact holder with a user name, avatar and id, stored as given in private fields
 * with getters and setters and no checks.
 */
package fm.huisheng.fig.pojo;

public class ContacterFigData extends ContacterData{
    private String UserName;
    private String Avatar;
    private String Id;
    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getUserName() {
        return UserName;
    }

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
}
