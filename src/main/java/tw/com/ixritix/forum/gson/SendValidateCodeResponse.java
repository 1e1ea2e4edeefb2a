/*
 * Gson-mapped reply with one public sendValidateCode flag beside the BaseResponse fields; it can
 * be read through the field or the getter and is false when the key is absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class SendValidateCodeResponse extends BaseResponse{
	@SerializedName("sendValidateCode")
	public boolean sendValidateCode;

	public boolean isSendValidateCode() {
		return sendValidateCode;
	}

	public void setSendValidateCode(boolean sendValidateCode) {
		this.sendValidateCode = sendValidateCode;
	}

}
