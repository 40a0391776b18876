/*
 * Carries a status message, a status number as a String, and a list of user entries, all in public
 * fields that the accessors also expose.
 */
package fm.huisheng.fig.pojo;

import java.util.List;

public class UserInfoResp {
	

public String statusMessage;
public String statusNumber;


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

public List<UserData> Users;

public List<UserData> getUsers() {
    return Users;
}

/**
 * Stores the list reference itself rather than a copy.
 */
public void setUsers(List<UserData> users) {
    this.Users = users;
}




}
