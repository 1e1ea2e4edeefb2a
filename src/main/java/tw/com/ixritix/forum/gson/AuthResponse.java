/*
 * Gson-mapped reply with one public isAuthed flag beside the BaseResponse fields; it can be read
 * through the field or the getter.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class AuthResponse extends BaseResponse{
	@SerializedName("isAuthed")
	public boolean isAuthed;

	public boolean isAuthed() {
		return isAuthed;
	}

	public void setAuthed(boolean isAuthed) {
		this.isAuthed = isAuthed;
	}

}
