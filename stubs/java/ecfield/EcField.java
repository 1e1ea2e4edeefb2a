// Stand-in for BouncyCastle's FiniteField under its merged name (a = getDimension, b = getCharacteristic); the served bcprov field answers.
package ecfield;

import java.math.BigInteger;

import org.bouncycastle.math.field.FiniteField;
import org.bouncycastle.math.field.PolynomialExtensionField;

public class EcField {
    public final FiniteField field;

    public EcField(FiniteField field) {
        this.field = field;
    }

    public static EcField of(FiniteField field) {
        return field instanceof PolynomialExtensionField && field.getDimension() > 1
                ? new EcField2m((PolynomialExtensionField) field) : new EcField(field);
    }

    public int a() {
        return field.getDimension();
    }

    public BigInteger b() {
        return field.getCharacteristic();
    }
}
