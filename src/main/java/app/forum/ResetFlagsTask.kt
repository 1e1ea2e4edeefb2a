/*
 * Sets the rows flag to true and the loaded flag to false.
 */
package app.forum

internal fun resetFlagsTask(vm: MemberViewModel) {
    vm.rows.value = true
    vm.loaded.value = false
}
