// Stand-in for ZXing's Data Matrix HighLevelEncoder (com.google.zxing:core), which is not served
// here: the character classes and the look-ahead that picks the next encodation mode
// (ISO/IEC 16022 annex P) that AppServiceHub's ASCII encoder calls.
package com.google.zxing.datamatrix.encoder;

public final class HighLevelEncoder {
    static final int ASCII_ENCODATION = 0;
    static final int C40_ENCODATION = 1;
    static final int TEXT_ENCODATION = 2;
    static final int X12_ENCODATION = 3;
    static final int EDIFACT_ENCODATION = 4;
    static final int BASE256_ENCODATION = 5;

    private HighLevelEncoder() {}

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isExtendedASCII(char ch) {
        return ch >= 128 && ch <= 255;
    }

    private static boolean isNativeC40(char ch) {
        return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
    }

    private static boolean isNativeText(char ch) {
        return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z');
    }

    private static boolean isNativeX12(char ch) {
        return isX12TermSep(ch) || ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
    }

    private static boolean isX12TermSep(char ch) {
        return ch == '\r' || ch == '*' || ch == '>';
    }

    private static boolean isNativeEDIFACT(char ch) {
        return ch >= ' ' && ch <= '^';
    }

    private static boolean isSpecialB256(char ch) {
        return false;
    }

    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        if (startpos >= msg.length()) {
            return currentMode;
        }
        float[] charCounts;
        if (currentMode == ASCII_ENCODATION) {
            charCounts = new float[] {0, 1, 1, 1, 1, 1.25f};
        } else {
            charCounts = new float[] {1, 2, 2, 2, 2, 2.25f};
            charCounts[currentMode] = 0;
        }

        int charsProcessed = 0;
        while (true) {
            if ((startpos + charsProcessed) == msg.length()) {
                int min = Integer.MAX_VALUE;
                byte[] mins = new byte[6];
                int[] intCharCounts = new int[6];
                min = findMinimums(charCounts, intCharCounts, min, mins);
                int minCount = getMinimumCount(mins);

                if (intCharCounts[ASCII_ENCODATION] == min) {
                    return ASCII_ENCODATION;
                }
                if (minCount == 1 && mins[BASE256_ENCODATION] > 0) {
                    return BASE256_ENCODATION;
                }
                if (minCount == 1 && mins[EDIFACT_ENCODATION] > 0) {
                    return EDIFACT_ENCODATION;
                }
                if (minCount == 1 && mins[TEXT_ENCODATION] > 0) {
                    return TEXT_ENCODATION;
                }
                if (minCount == 1 && mins[X12_ENCODATION] > 0) {
                    return X12_ENCODATION;
                }
                return C40_ENCODATION;
            }

            char c = msg.charAt(startpos + charsProcessed);
            charsProcessed++;

            // ASCII
            if (isDigit(c)) {
                charCounts[ASCII_ENCODATION] += 0.5f;
            } else if (isExtendedASCII(c)) {
                charCounts[ASCII_ENCODATION] = (float) Math.ceil(charCounts[ASCII_ENCODATION]);
                charCounts[ASCII_ENCODATION] += 2.0f;
            } else {
                charCounts[ASCII_ENCODATION] = (float) Math.ceil(charCounts[ASCII_ENCODATION]);
                charCounts[ASCII_ENCODATION]++;
            }

            // C40
            if (isNativeC40(c)) {
                charCounts[C40_ENCODATION] += 2.0f / 3.0f;
            } else if (isExtendedASCII(c)) {
                charCounts[C40_ENCODATION] += 8.0f / 3.0f;
            } else {
                charCounts[C40_ENCODATION] += 4.0f / 3.0f;
            }

            // Text
            if (isNativeText(c)) {
                charCounts[TEXT_ENCODATION] += 2.0f / 3.0f;
            } else if (isExtendedASCII(c)) {
                charCounts[TEXT_ENCODATION] += 8.0f / 3.0f;
            } else {
                charCounts[TEXT_ENCODATION] += 4.0f / 3.0f;
            }

            // X12
            if (isNativeX12(c)) {
                charCounts[X12_ENCODATION] += 2.0f / 3.0f;
            } else if (isExtendedASCII(c)) {
                charCounts[X12_ENCODATION] += 13.0f / 3.0f;
            } else {
                charCounts[X12_ENCODATION] += 10.0f / 3.0f;
            }

            // EDIFACT
            if (isNativeEDIFACT(c)) {
                charCounts[EDIFACT_ENCODATION] += 3.0f / 4.0f;
            } else if (isExtendedASCII(c)) {
                charCounts[EDIFACT_ENCODATION] += 17.0f / 4.0f;
            } else {
                charCounts[EDIFACT_ENCODATION] += 13.0f / 4.0f;
            }

            // Base256
            if (isSpecialB256(c)) {
                charCounts[BASE256_ENCODATION] += 4.0f;
            } else {
                charCounts[BASE256_ENCODATION]++;
            }

            if (charsProcessed >= 4) {
                int[] intCharCounts = new int[6];
                byte[] mins = new byte[6];
                findMinimums(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
                int minCount = getMinimumCount(mins);

                if (intCharCounts[ASCII_ENCODATION] < intCharCounts[BASE256_ENCODATION]
                        && intCharCounts[ASCII_ENCODATION] < intCharCounts[C40_ENCODATION]
                        && intCharCounts[ASCII_ENCODATION] < intCharCounts[TEXT_ENCODATION]
                        && intCharCounts[ASCII_ENCODATION] < intCharCounts[X12_ENCODATION]
                        && intCharCounts[ASCII_ENCODATION] < intCharCounts[EDIFACT_ENCODATION]) {
                    return ASCII_ENCODATION;
                }
                if (intCharCounts[BASE256_ENCODATION] < intCharCounts[ASCII_ENCODATION]
                        || (mins[C40_ENCODATION] + mins[TEXT_ENCODATION] + mins[X12_ENCODATION] + mins[EDIFACT_ENCODATION]) == 0) {
                    return BASE256_ENCODATION;
                }
                if (minCount == 1 && mins[EDIFACT_ENCODATION] > 0) {
                    return EDIFACT_ENCODATION;
                }
                if (minCount == 1 && mins[TEXT_ENCODATION] > 0) {
                    return TEXT_ENCODATION;
                }
                if (minCount == 1 && mins[X12_ENCODATION] > 0) {
                    return X12_ENCODATION;
                }
                if (intCharCounts[C40_ENCODATION] + 1 < intCharCounts[ASCII_ENCODATION]
                        && intCharCounts[C40_ENCODATION] + 1 < intCharCounts[BASE256_ENCODATION]
                        && intCharCounts[C40_ENCODATION] + 1 < intCharCounts[EDIFACT_ENCODATION]
                        && intCharCounts[C40_ENCODATION] + 1 < intCharCounts[TEXT_ENCODATION]) {
                    if (intCharCounts[C40_ENCODATION] < intCharCounts[X12_ENCODATION]) {
                        return C40_ENCODATION;
                    }
                    if (intCharCounts[C40_ENCODATION] == intCharCounts[X12_ENCODATION]) {
                        int p = startpos + charsProcessed + 1;
                        while (p < msg.length()) {
                            char tc = msg.charAt(p);
                            if (isX12TermSep(tc)) {
                                return X12_ENCODATION;
                            }
                            if (!isNativeX12(tc)) {
                                break;
                            }
                            p++;
                        }
                        return C40_ENCODATION;
                    }
                }
            }
        }
    }

    private static int findMinimums(float[] charCounts, int[] intCharCounts, int min, byte[] mins) {
        java.util.Arrays.fill(mins, (byte) 0);
        for (int i = 0; i < 6; i++) {
            intCharCounts[i] = (int) Math.ceil(charCounts[i]);
            int current = intCharCounts[i];
            if (min > current) {
                min = current;
                java.util.Arrays.fill(mins, (byte) 0);
            }
            if (min == current) {
                mins[i]++;
            }
        }
        return min;
    }

    private static int getMinimumCount(byte[] mins) {
        int minCount = 0;
        for (int i = 0; i < 6; i++) {
            minCount += mins[i];
        }
        return minCount;
    }
}
