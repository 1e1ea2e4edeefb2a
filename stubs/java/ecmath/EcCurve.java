// Stand-in for BouncyCastle's ECCurve under its merged name (a = field, b/c = the a and b coefficients, e = equals); the served bcprov curve answers.
package ecmath;

import org.bouncycastle.math.ec.ECCurve;

import ecfield.EcField;

public class EcCurve {
    public final ECCurve curve;
    public final EcField a;
    public final EcElement b;
    public final EcElement c;

    public EcCurve(ECCurve curve) {
        this.curve = curve;
        a = EcField.of(curve.getField());
        b = new EcElement(curve.getA());
        c = new EcElement(curve.getB());
    }

    public boolean e(EcCurve other) {
        return other != null && curve.equals(other.curve);
    }

    @Override
    public int hashCode() {
        return curve.hashCode();
    }
}
