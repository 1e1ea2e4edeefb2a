// Stand-in for WorkManager's scheduler as b_2 case 22 uses it: its task queue.
package work

class WorkScheduler(@JvmField val queue: queue.TaskQueue)
