// Stand-in for ZXing's Data Matrix Encoder interface (com.google.zxing:core), which is not served
// here; only the member AppServiceHub implements.
package com.google.zxing.datamatrix.encoder;

public interface Encoder {
    void encode(EncoderContext context);
}
