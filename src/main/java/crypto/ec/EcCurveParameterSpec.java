/*
 * Adapts the project's curve and point types into a standard java.security ECParameterSpec. The
 * constructor converts the curve to an EllipticCurve and the generator to an ECPoint before the
 * superclass call. The order n is passed through unchanged and the cofactor is fixed at 1.
 */
package crypto.ec;

import ecmath.EcCurve;
import ecmath.EcPoint;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

import ecfield.EcField;
import ecfield.EcField2m;

public final class EcCurveParameterSpec extends ECParameterSpec {

    /* Constructor */

    public EcCurveParameterSpec(final EcCurve curve, final EcPoint generator, final BigInteger n) {
        super(buildCurve(curve), buildGenerator(generator), n, 1);
    }

    /* Implementation */

    private static EllipticCurve buildCurve(final EcCurve curve) {
        final EcField field = curve.a;
        final ECField ecField;
        // A field.a() of 1 selects a prime field built from field.b(); any other value takes the
        // binary-field path and casts the field to EcField2m.
        if (field.a() == 1) {
            ecField = new ECFieldFp(field.b());
        } else {
            final int[] reductionPoly = ((EcField2m) field).b.a;
            final int[] t = reductionPoly == null ? null : new int[reductionPoly.length];
            if (reductionPoly != null) {
                System.arraycopy(reductionPoly, 0, t, 0, reductionPoly.length);
            }
            // k counts the exponents between the first and last entries. An array shorter than two
            // entries raises IllegalArgumentException, with a message of " > " followed by its
            // length minus one.
            final int k = t.length - 2;
            if (k < 0)
                throw new IllegalArgumentException(new StringBuffer(1).append(" > ").append(t.length - 1).toString());
            final int[] ks = new int[k];
            if (t.length - 1 < k)
                System.arraycopy(t, 1, ks, 0, t.length - 1);
            else
                System.arraycopy(t, 1, ks, 0, k);
            // Example: exponents [0, 2, 5, 9, 20] give ks [2, 5, 9], reversed to iks [9, 5, 2],
            // with m taken from the last entry, 20.
            int i = ks.length;
            final int[] iks = new int[i];
            int j = 0;
            // middle exponents are passed in reverse order
            while (--i >= 0)
                iks[i] = ks[j++];
            ecField = new ECFieldF2m(reductionPoly[reductionPoly.length - 1], iks);
        }
        // No seed is supplied to the EllipticCurve.
        return new EllipticCurve(ecField,
                curve.b.D(),
                curve.c.D(), null);
    }

    private static ECPoint buildGenerator(final EcPoint point) {
        // The generator is taken from point.i() and must pass g() before each coordinate is read,
        // else IllegalStateException; x comes from p.b and y from p.d().
        final EcPoint p = point.i();
        if (!p.g())
            throw new IllegalStateException ("point not in normal form");
        final BigInteger x = p.b.D();
        if (!p.g())
            throw new IllegalStateException ("point not in normal form");
        final BigInteger y = p.d().D();
        return new ECPoint(x, y);
    }
}
