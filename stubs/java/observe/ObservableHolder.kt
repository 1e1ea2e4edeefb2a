// Stand-in for CameraX's LiveDataObservable: the LiveData its observers are added to and removed from.
package observe

class ObservableHolder(@JvmField val observable: androidx.lifecycle.MutableLiveData<Any?>)
