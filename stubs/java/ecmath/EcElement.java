// Stand-in for BouncyCastle's ECFieldElement under its merged name (D = toBigInteger).
package ecmath;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECFieldElement;

public class EcElement {
    public final ECFieldElement element;

    public EcElement(ECFieldElement element) {
        this.element = element;
    }

    public BigInteger D() {
        return element.toBigInteger();
    }
}
