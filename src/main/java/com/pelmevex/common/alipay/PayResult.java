/*
 * Parses the Alipay PayTask result string into resultStatus, result and memo. It splits the string
 * on ';' and takes the text between "={" and the last "}" of each part. A null input leaves every
 * field null.
 */
package com.pelmevex.common.alipay;

/**
 * Alipay PayTask result, a string of the form
 * resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // A ';' inside a value would split that value across parts.
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, because "resultStatus" also starts with
            // "result".
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part);
            } else if (part.startsWith("result")) {
                result = valueOf(part);
            } else if (part.startsWith("memo")) {
                memo = valueOf(part);
            }
        }
    }

    private static String valueOf(String part) {
        // Example: "memo={abc}" gives start 4 + 2 = 6 and end 9, so the value is "abc". A part
        // without "={" gives start 1, which fails the check.
        int start = part.indexOf("={") + 2;
        int end = part.lastIndexOf("}");
        // A missing "={" or a "}" before the value start gives an empty string, not null.
        return start >= 2 && end >= start ? part.substring(start, end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
