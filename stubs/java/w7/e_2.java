// Stand-in for Play services tasks' OnFailureListener (obfuscated w7.e_2; i = onFailure).
package w7;

public interface e_2 {
    void i(Exception e);
}
