// Stand-in for BouncyCastle's binary extension field under its merged name: b.a = the reduction polynomial's exponents.
package ecfield;

import org.bouncycastle.math.field.PolynomialExtensionField;

public class EcField2m extends EcField {
    /** The minimal polynomial: a = its exponents present. */
    public static final class Poly {
        public final int[] a;

        Poly(int[] exponents) {
            a = exponents;
        }
    }

    public final Poly b;

    public EcField2m(PolynomialExtensionField field) {
        super(field);
        b = new Poly(field.getMinimalPolynomial().getExponentsPresent());
    }
}
