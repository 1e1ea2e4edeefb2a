/*
 * Gson-mapped account reply that adds name, phone, email and a login flag to the BaseResponse
 * fields; its setters let code build or change an instance directly.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class AccountInfo extends BaseResponse {

	@SerializedName("name")
	private String name;
	
	@SerializedName("tel")
	private String tel;
	
	@SerializedName("email")
	private String email;
	
	/**
	 * Primitive, so a reply without isLogin reads as false rather than null.
	 */
	@SerializedName("isLogin")
	private boolean isLogin;
	
	public String getEmail() {
		return email;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
