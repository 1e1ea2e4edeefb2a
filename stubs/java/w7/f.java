// Stand-in for Play services tasks' OnSuccessListener (obfuscated w7.f).
package w7;

public interface f {
    void onSuccess(Object value);
}
