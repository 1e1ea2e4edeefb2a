// Stand-in for the LINE SDK's JWK curve table: the JWK curve name (P-256, P-384, P-521) to the
// platform's named-curve parameters.
package curvenames;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

public final class CurveLookup {
    private CurveLookup() {}

    public static ECParameterSpec forName(String name) {
        String std;
        if ("P-256".equals(name)) std = "secp256r1";
        else if ("P-384".equals(name)) std = "secp384r1";
        else if ("P-521".equals(name)) std = "secp521r1";
        else throw new IllegalArgumentException("Unsupported curve '" + name + "'");
        try {
            AlgorithmParameters params = AlgorithmParameters.getInstance("EC");
            params.init(new ECGenParameterSpec(std));
            return params.getParameterSpec(ECParameterSpec.class);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
