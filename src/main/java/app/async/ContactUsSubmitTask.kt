/*
 * Reads the name, phone, email and content values from the contact activity and hands them to the
 * view model's sendContact in one call, in that order.
 */
package app.async

import tw.com.ixritix.forum.activity.ContactUsActivity

/**
 * 取得聯絡我們表單的 name/phone/email/content 字串後交給 ViewModel 送出。
 */
class ContactUsSubmitTask(private val activity: ContactUsActivity) {

	fun submit() {
		val viewModel = activity.viewModel
		val nameStr = activity.name
		val phoneStr = activity.phone
		val emailStr = activity.email
		val contentStr = activity.content
		viewModel.sendContact(nameStr, phoneStr, emailStr, contentStr)
	}
}
