// Stand-in for a ZXing one-dimensional writer's sizeless encode (contents, format, hints): format is
// the 1-based position of the ZXing BarcodeFormat (8 = EAN_13, 15 = UPC_A).
package barcode;

import com.google.zxing.common.BitMatrix;
import java.util.EnumMap;

public interface BarcodeWriter {
    BitMatrix encode(String contents, int format, EnumMap<?, ?> hints);
}
