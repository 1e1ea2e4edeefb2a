package app.forum

internal class EnableFlagTask2(private val owner: AccountSettingsViewModel) {
    fun run() {
        // Always passes true. This task never passes false.
        owner.passwordLiveData.postValue(true)
    }
}
