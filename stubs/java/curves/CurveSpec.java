// Stand-in for the elliptic-curve parameter spec the LINE SDK's key resolver builds (cofactor 1).
package curves;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public final class CurveSpec extends ECParameterSpec {
    public CurveSpec(EllipticCurve curve, ECPoint generator, BigInteger order) {
        super(curve, generator, order, 1);
    }
}
