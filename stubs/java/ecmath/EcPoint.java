// Stand-in for BouncyCastle's ECPoint under its merged name (i = normalize, g = isNormalized, b = x coordinate, d() = y coordinate, b(other) = equals); the served bcprov point answers.
package ecmath;

import org.bouncycastle.math.ec.ECPoint;

public class EcPoint {
    public final ECPoint point;
    public final EcElement b;

    public EcPoint(ECPoint point) {
        this.point = point;
        b = new EcElement(point.getXCoord());
    }

    public EcPoint i() {
        return new EcPoint(point.normalize());
    }

    public boolean g() {
        return point.isNormalized();
    }

    public EcElement d() {
        return new EcElement(point.getYCoord());
    }

    public boolean b(EcPoint other) {
        return other != null && point.equals(other.point);
    }

    @Override
    public int hashCode() {
        return point.hashCode();
    }
}
