// Stand-in for concurrent-futures' CallbackToFutureAdapter.Resolver (h = attachCompleter): only the members the dispatchers call.
package o0;

public interface i_2 {
    Object h(h_2 completer);
}
