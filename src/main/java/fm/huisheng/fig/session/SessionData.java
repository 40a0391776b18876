/*
 * Holds one app-wide session object, INS, created when the class loads. It carries the login
 * reply, the contact and followed-friend lists, a friend model and the supported country list. The
 * getters return the stored references themselves, so all callers share one copy of each list.
 */
package fm.huisheng.fig.session;

import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.country.CountryCodes;
import fm.huisheng.fig.pojo.ContacterFriendModel;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FigerPojo;
import fm.huisheng.fig.pojo.LoginResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SessionData implements Serializable {
	private static final long serialVersionUID = -303954527782333075L;
	
	public static SessionData INS;
	static {
		synchronized (SessionData.class) {
			INS = new SessionData();
		}
	}
	
	private LoginResponse loginResponse;
	private List<ContacterPojo> contactList;
	private ContacterFriendModel contacterFriendModel;
	private ArrayList<HashMap<String, Object>> countryList;
	private List<FigerPojo> followedFriendList;
	
	public void clear() {
		// Only loginResponse and the two lists are reset; contacterFriendModel and countryList are
		// kept. Each list is cleared in place before being dropped, so a caller holding the same
		// list, such as one from getContacters, sees it empty. A list that ObjectUtils reports as
		// empty is left as is.
		loginResponse = null;
		
		if (!ObjectUtils.isEmpty(contactList)) {
			contactList.clear();
			contactList = null;
		}
		if (!ObjectUtils.isEmpty(followedFriendList)) {
			followedFriendList.clear();
			followedFriendList = null;
		}
	}
	
	public void setLoginResponse(LoginResponse response) {
		this.loginResponse = response;
		
	}
	
	public void setContacters(List<ContacterPojo> contactList) {
		this.contactList = contactList;
	}
	
	public List<ContacterPojo> getContacters() {
		return contactList;
	}
	
	public ContacterFriendModel getContacterFriendModel() {
		return contacterFriendModel;
	}
	
	public void saveContacterFriendModel(
			ContacterFriendModel contacterFriendModel) {
		this.contacterFriendModel = contacterFriendModel;
	}
	
	public List<FigerPojo> getFigers() {
		return followedFriendList;
	}
	
	public void saveFigers(List<FigerPojo> followedFriendList) {
		this.followedFriendList = followedFriendList;
	}

	public ArrayList<HashMap<String, Object>> getCountryList() {
		return countryList;
	}

	public void setCountryList(ArrayList<HashMap<String,Object>> countryList) {
		ArrayList<HashMap<String, Object>> filteredCountryList = new ArrayList<HashMap<String,Object>>();

		// Keep only countries whose zone code is known locally.
		for (HashMap<String, Object> country : countryList) {
			// Entries without a "zone" value are dropped. The value goes through String.valueOf,
			// so a number and a string both work. Example: zone 86 is kept only if COUNTRY_NAMES
			// has a non-empty name under "86".
			Object o = country.get("zone");
			if (!ObjectUtils.isEmpty(o)) {
				String callingCode = String.valueOf(o);
				if (!StringUtils2.isEmpty(CountryCodes.COUNTRY_NAMES.get(callingCode))) {
					filteredCountryList.add(country);
				}
			}
		}

		this.countryList = filteredCountryList;
	}
	
}
