package app.forum.data

/**
 * 上傳圖片完成時需要用到的資料
 * @param index 圖片是html中的第幾個
 * @param html 代表圖片的html字串刪掉data之後的剩餘值
 */
data class UploadImageData(val index: Int, val html: String)
