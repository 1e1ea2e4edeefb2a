// kotlinx.coroutines' Job (served) under its merged name o2_2.
package kotlinx.coroutines

typealias o2_2 = Job
