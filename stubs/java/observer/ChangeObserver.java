// Stand-in for java.util.Observer-style change observer under its renamed name: no members are called.
package observer;

public interface ChangeObserver {
}
