// Stand-in for ZXing's Data Matrix EncoderContext (com.google.zxing:core), which is not served
// here: the message, the read position, the codewords written and the encoder change signal.
package com.google.zxing.datamatrix.encoder;

public final class EncoderContext {
    private final String msg;
    private final StringBuilder codewords;
    public int pos;
    private int newEncoding = -1;

    public EncoderContext(String msg) {
        this.msg = msg;
        this.codewords = new StringBuilder(msg.length());
    }

    public String getMessage() {
        return msg;
    }

    public char getCurrentChar() {
        return msg.charAt(pos);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public StringBuilder getCodewords() {
        return codewords;
    }

    public int getNewEncoding() {
        return newEncoding;
    }

    public void signalEncoderChange(int encoding) {
        this.newEncoding = encoding;
    }

    public void resetEncoderSignal() {
        this.newEncoding = -1;
    }
}
