// Stand-in for a holder of a pending disposable (b_2 case 7): the served kotlinx DisposableHandle.
package tasks

class DisposableHolder(@JvmField var pending: kotlinx.coroutines.DisposableHandle?)
