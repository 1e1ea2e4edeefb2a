// Stand-in for a task queue node (camera/TaskDispatcher op 18): the task it runs.
package tasks

class TaskNode(@JvmField val task: Any?)
