/*
 * Adds three strings read from keys html, img and imgResize to the shared status fields; each
 * stays null when its key is missing and passes through its getter and setter unchanged.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class ImageContent extends BaseResponse {

    @SerializedName("html")
    private String html;

    @SerializedName("img")
    private String img;

    @SerializedName("imgResize")
    private String imgResize;

    public String getHtml() {
        return html;
    }

    public String getImg() {
        return img;
    }

    public String getImgResize() {
        return imgResize;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgResize(String imgResize) {
        this.imgResize = imgResize;
    }
}
