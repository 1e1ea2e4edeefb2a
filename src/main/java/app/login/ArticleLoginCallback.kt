package app.login

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager page listener under the names its implementers use (ActivityRouter): the scroll state
 * reaches onStart, the selected page onResult and the scroll offset onProgress.
 */
interface ArticleLoginCallback : ViewPager.OnPageChangeListener {
    fun onStart(type: Int)

    fun onResult(type: Int)

    fun onProgress(offset: Float, type: Int)

    override fun onPageScrollStateChanged(state: Int) = onStart(state)

    override fun onPageSelected(position: Int) = onResult(position)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
        onProgress(positionOffset, position)
}
