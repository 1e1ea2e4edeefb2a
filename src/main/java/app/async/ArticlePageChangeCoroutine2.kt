/*
 * Sets the four page-turn buttons (top and bottom, previous and next) from the given page index
 * and the view model's pageNumber, which this code treats as the last page. The index is checked
 * in a fixed order: first page, then last page, then any other page.
 */
package app.async

import tw.com.ixritix.forum.activity.ArticleDetailActivity

class ArticlePageChangeCoroutine2 (
    private val pageIndex:Int,
    private val articleDetailActivity: ArticleDetailActivity,
) {

    /**依目前頁數設定翻頁按鈕的顯示*/
    suspend operator fun invoke() {

        // Branches are tried from the top, so with a single page (index 1, pageNumber 1) the first
        // branch wins and all four buttons stay hidden.
        when(pageIndex){

            1  ->{
                articleDetailActivity.setPrevTopVisible(false)
                articleDetailActivity.setNextTopVisible(false)
                if(articleDetailActivity.articleDetailViewModel.pageNumber > 1){
                    articleDetailActivity.setPrevBottomVisible(true)
                    articleDetailActivity.setNextBottomVisible(true)
                }else{
                    articleDetailActivity.setPrevBottomVisible(false)
                    articleDetailActivity.setNextBottomVisible(false)
                }
            }
            articleDetailActivity.articleDetailViewModel.pageNumber -> {
                articleDetailActivity.setPrevBottomVisible(false)
                articleDetailActivity.setNextBottomVisible(false)
                if(articleDetailActivity.articleDetailViewModel.pageNumber != 1){
                    articleDetailActivity.setPrevTopVisible(true)
                    articleDetailActivity.setNextTopVisible(true)
                }else{
                    articleDetailActivity.setPrevTopVisible(false)
                    articleDetailActivity.setNextTopVisible(false)
                }
            }
            else -> {
                // A middle page, such as index 3 of 5, shows both pairs.
                articleDetailActivity.setPrevTopVisible(true)
                articleDetailActivity.setNextTopVisible(true)
                articleDetailActivity.setPrevBottomVisible(true)
                articleDetailActivity.setNextBottomVisible(true)
            }
        }
    }

}
