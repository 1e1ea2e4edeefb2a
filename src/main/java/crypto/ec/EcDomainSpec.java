/*
 * Mutable curve, generator and order passed around as an AlgorithmParameterSpec. Two specs are
 * equal when curve.e and generator.b accept the other spec's values, and the hash XORs the curve
 * and generator hashes.
 */
package crypto.ec;

import ecmath.EcCurve;
import ecmath.EcPoint;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public final class EcDomainSpec implements AlgorithmParameterSpec {

    public EcCurve  curve;

    public EcPoint generator;

    public BigInteger order;

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof EcDomainSpec))
            return false;
        final EcDomainSpec params = (EcDomainSpec) o;
        return curve.e(params.curve) && generator.b(params.generator);
    }

    @Override
    public int hashCode() {
        return curve.hashCode ()^ generator.hashCode ();
    }
}
