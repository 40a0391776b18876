/*
 * Plain holder for a phone contact's name, country and phone number, each stored as given in a
 * private field with a getter and setter.
 */
package fm.huisheng.fig.pojo;

public class ContacterData {
    private String ContactName;
    private String Country;

    public void setContactName(String contactName) {
        this.ContactName = contactName;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setCountry(String country) {
        this.Country = country;
    }

    public String getCountry() {
        return Country;
    }
    private String Phone;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }


}
