/*
 * Holds one user's id, name, email and phone plus two ints, MyFriend and Status. The fields are
 * public and also have getters and setters, so a value can be read or changed either way with the
 * same effect.
 */
package fm.huisheng.fig.pojo;

public class UserData 
{
public String UserId;
public int MyFriend;
public int Status;
public String UserName;
public String Email;
public String Phone;

public String getUserId() 
{
    return UserId;
}

public void setUserId(String userId) 
{
    UserId = userId;
}

public int getMyFriend() 
{
    return MyFriend;
}

public void setMyFriend(int myFriend) 
{
    MyFriend = myFriend;
}

public int getStatus() 
{
    return Status;
}

public void setStatus(int status)
{
    Status = status;
}

public String getUserName() 
{
    return UserName;
}
public void setUserName(String userName)
{
    UserName = userName;
}

public String getEmail()
{
    return Email;
}
public void setEmail(String email) 
{
    Email = email;
}

public String getPhone() 
{
    return Phone;
}

public void setPhone(String phone) 
{
    Phone = phone;
}

}
