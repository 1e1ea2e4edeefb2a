// Stand-in for ZXing's EAN-13 writer behind that sizeless encode (kind 0); the encoding is ZXing's
// own EAN13Writer at its minimum size.
package linearcode;

import barcode.BarcodeWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import java.util.EnumMap;
import java.util.Map;

public final class ClickListener implements BarcodeWriter {
    private final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BitMatrix encode(String contents, int format, EnumMap<?, ?> hints) {
        try {
            return new EAN13Writer().encode(contents, BarcodeFormat.values()[format - 1], 0, 0,
                    (Map<EncodeHintType, ?>) hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
